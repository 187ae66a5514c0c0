#!/usr/bin/env bash
# Starts Debian's mosquitto, anonymous, on 127.0.0.1:1883, unless something listens there already.
if (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then exit 0; fi
conf=$(mktemp)
printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > "$conf"
PATH="$PATH:/usr/sbin" mosquitto -d -c "$conf"
for _ in $(seq 1 50); do (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && exit 0; sleep 0.1; done
echo "mosquitto did not start" >&2; exit 1
