package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's Difficulty (class_1267). */
public enum class_1267 {
    field_5801, field_5805, field_5802, field_5807
}
