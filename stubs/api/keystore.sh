#!/bin/sh
# Stand-in for the app's remote API: makes the HTTPS key for the stand-in server (used by the tests
# and the start command). Usage: sh stubs/api/keystore.sh <outdir>
# Creates <outdir>/keystore.jks (self-signed RSA 2048 certificate, password changeit, SAN = every
# host in stubs/api/hosts plus localhost and 127.0.0.1) unless it already exists, and
# <outdir>/truststore.jks (password changeit) holding that certificate. No key is committed.
set -e

if [ $# -ne 1 ]; then
    echo "uso: $0 <diretorio_saida>" >&2
    exit 2
fi
saida=$1
dir=$(dirname "$0")
senha=changeit

mkdir -p "$saida"

if [ ! -f "$saida/keystore.jks" ]; then
    san="dns:localhost"
    for host in $(awk '!/^[[:space:]]*#/ { for (i = 2; i <= NF; i++) print $i }' "$dir/hosts"); do
        case ",$san," in
            *",dns:$host,"*) ;;
            *) san="$san,dns:$host" ;;
        esac
    done
    san="$san,ip:127.0.0.1"
    rm -f "$saida/truststore.jks"
    keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=api.servidor.example, OU=API substituta, O=ACS Mobile testes" \
        -ext "SAN=$san" \
        -keystore "$saida/keystore.jks" -storetype JKS -storepass "$senha" -keypass "$senha"
fi

if [ ! -f "$saida/truststore.jks" ]; then
    keytool -exportcert -alias api -rfc -file "$saida/api.crt" \
        -keystore "$saida/keystore.jks" -storetype JKS -storepass "$senha"
    keytool -importcert -noprompt -alias api -file "$saida/api.crt" \
        -keystore "$saida/truststore.jks" -storetype JKS -storepass "$senha"
fi
