/*
 * Translates the integer format and value-type codes of a wrapped vision Barcode into zzlo.zzv
 * enum constants. Two static HashMaps, filled once in the static initializer, serve as lookup
 * tables. The getters read the raw code from the barcode and normalise the format code. They fall
 * back to FORMAT_UNKNOWN or TYPE_UNKNOWN when a code has no entry.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzlo;
import com.google.android.gms.internal.firebase_ml.zzlo.zzv.zza;
import com.google.android.gms.internal.firebase_ml.zzlo.zzv.zzb;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.HashMap;
import java.util.Map;

public class BarcodeMapper {
    private final Barcode barcode;

    private static final Map<Integer, zzlo.zzv.zza> formatMap;
    private static final Map<Integer, zzlo.zzv.zzb> valueTypeMap;

    public BarcodeMapper(Barcode barcode) {
        // checkNotNull throws on a null barcode and otherwise returns it, so the getters can read
        // the field without a null test.
        this.barcode = Preconditions.checkNotNull(barcode);
    }

    public int getFormatCode() {
        int format = this.barcode.format;
        // Values above 4096 or equal to 0 collapse to -1, which formatMap maps to FORMAT_UNKNOWN;
        // for example 8192 gives -1. Other values, including negatives and combined bits such as
        // 3, pass through unchanged.
        if (format > 4096 || format == 0) {
            return -1;
        }
        return format;
    }

    public int getValueFormat() {
        return this.barcode.valueFormat;
    }

    public final zzlo.zzv.zza getBarcodeFormat() {
        zza result = formatMap.get(this.getFormatCode());
        // Codes with no entry, such as 3 (bits 1 and 2 together) or -5, reach this fallback, while
        // 256 finds FORMAT_QR_CODE.
        if (result == null) {
            return zza.FORMAT_UNKNOWN;
        }
        return result;
    }

    public final zzlo.zzv.zzb getMappedValueType() {
        // valueFormat is looked up without a range check, so anything outside 0 to 12 misses the
        // table and becomes TYPE_UNKNOWN.
        zzb valueType = valueTypeMap.get(this.getValueFormat());
        if (valueType == null) {
            return zzlo.zzv.zzb.TYPE_UNKNOWN;
        }
        return valueType;
    }

    static {
        // Format keys are the single-bit values from 1 to 4096, plus the -1 that getFormatCode
        // produces for out-of-range codes.
        formatMap = new HashMap<Integer, zzlo.zzv.zza>();
        formatMap.put(-1, zza.FORMAT_UNKNOWN);
        formatMap.put(1, zza.FORMAT_CODE_128);
        formatMap.put(2, zza.FORMAT_CODE_39);
        formatMap.put(4, zza.FORMAT_CODE_93);
        formatMap.put(8, zza.FORMAT_CODABAR);
        formatMap.put(16, zza.FORMAT_DATA_MATRIX);
        formatMap.put(32, zza.FORMAT_EAN_13);
        formatMap.put(64, zza.FORMAT_EAN_8);
        formatMap.put(128, zza.FORMAT_ITF);
        formatMap.put(256, zza.FORMAT_QR_CODE);
        formatMap.put(512, zza.FORMAT_UPC_A);
        formatMap.put(1024, zza.FORMAT_UPC_E);
        formatMap.put(2048, zza.FORMAT_PDF417);
        formatMap.put(4096, zza.FORMAT_AZTEC);
        valueTypeMap = new HashMap<Integer, zzlo.zzv.zzb>();
        valueTypeMap.put(0, zzb.TYPE_UNKNOWN);
        valueTypeMap.put(1, zzb.TYPE_CONTACT_INFO);
        valueTypeMap.put(2, zzb.TYPE_EMAIL);
        valueTypeMap.put(3, zzb.TYPE_ISBN);
        valueTypeMap.put(4, zzb.TYPE_PHONE);
        valueTypeMap.put(5, zzb.TYPE_PRODUCT);
        valueTypeMap.put(6, zzb.TYPE_SMS);
        valueTypeMap.put(7, zzb.TYPE_TEXT);
        valueTypeMap.put(8, zzb.TYPE_URL);
        valueTypeMap.put(9, zzb.TYPE_WIFI);
        valueTypeMap.put(10, zzb.TYPE_GEO);
        valueTypeMap.put(11, zzb.TYPE_CALENDAR_EVENT);
        valueTypeMap.put(12, zzb.TYPE_DRIVER_LICENSE);
    }
}
