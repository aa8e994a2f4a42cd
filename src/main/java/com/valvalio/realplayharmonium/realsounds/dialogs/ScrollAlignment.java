package com.valvalio.realplayharmonium.realsounds.dialogs;

public enum ScrollAlignment {
    START,
    CENTER,
    END
}
