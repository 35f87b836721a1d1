#!/usr/bin/env bash
# Stand-in for the label printer, a device: a CUPS-PDF print queue named as printer.name in
# simreader.properties. Each job lands as a PDF in $HOME/PDF. Needs root and Debian's cups,
# cups-bsd and printer-driver-cups-pdf.
set -euo pipefail
cd "$(dirname "$0")/.."
name=$(sed -n 's/^printer\.name=//p' simreader.properties)
pgrep -x cupsd >/dev/null || cupsd
for _ in $(seq 50); do lpstat -r >/dev/null 2>&1 && break; sleep 0.2; done
lpadmin -p "$name" -v cups-pdf:/ -E -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd
echo "printer $name ready; jobs land in $HOME/PDF"
