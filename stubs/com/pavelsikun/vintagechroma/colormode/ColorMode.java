// Stand-in for the vintage-chroma colour dialog library, which no registry serves: written from
// this app's calls. The stand-in dialog picks colours by their red, green and blue parts.
package com.pavelsikun.vintagechroma.colormode;

public enum ColorMode {
    RGB
}
