#!/usr/bin/env bash
# Makes the feed stand-in's certificate for jokes-host.example (target/feed-key.p12) and a trust
# store that holds it (target/feed-trust.p12), which the test and start commands hand to the JVM.
set -euo pipefail
cd "$(dirname "$0")/../target"
[ -f feed-trust.p12 ] && exit 0
keytool -genkeypair -keystore feed-key.p12 -storetype PKCS12 -storepass changeit -alias feed \
  -keyalg RSA -keysize 2048 -validity 3650 -dname CN=jokes-host.example -ext SAN=dns:jokes-host.example
keytool -exportcert -keystore feed-key.p12 -storepass changeit -alias feed -file feed.crt
keytool -importcert -noprompt -keystore feed-trust.p12 -storetype PKCS12 -storepass changeit \
  -alias feed -file feed.crt
