#!/usr/bin/env bash
# Starts a target's mod jar in its stand-in host and prints the draws of one HUD frame.
# Usage: ./run.sh TARGET [scenario flags]   (after the build: mvn install)
set -euo pipefail
target=$1
shift
dir=$(ls -d "$(dirname "$0")"/targets/*/"$target")
exec java -cp "$dir/target/host/*" standin.host.Launcher "$dir/target/hungerlens-$target.jar" "$@"
