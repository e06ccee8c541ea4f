package com.google.android.gms.vision.barcode;

/**
 * Stand-in for Play services vision's Barcode, with the fields unnamed.BarcodeMapper reads: the
 * format bit and the value type.
 */
public class Barcode {
    public int format;
    public int valueFormat;
}
