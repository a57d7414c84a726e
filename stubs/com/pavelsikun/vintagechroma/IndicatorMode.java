// Stand-in for the vintage-chroma colour dialog library, which no registry serves: written from
// this app's calls. The stand-in dialog shows the chosen colour as a hex value.
package com.pavelsikun.vintagechroma;

public enum IndicatorMode {
    HEX
}
