package org.sybevia.pds4;

import java.nio.ByteOrder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * PDS4 XML {@code data_type} values.
 */
public enum FieldType {

    ASCII_ANYURI("ASCII_AnyURI"),
    ASCII_BIBCODE("ASCII_BibCode"),
    ASCII_BOOLEAN("ASCII_Boolean"),
    ASCII_DOI("ASCII_DOI"),
    ASCII_DATE("ASCII_Date"),
    ASCII_DATE_DOY("ASCII_Date_DOY"),
    ASCII_DATE_TIME("ASCII_Date_Time"),
    ASCII_DATE_TIME_DOY("ASCII_Date_Time_DOY"),
    ASCII_DATE_TIME_DOY_UTC("ASCII_Date_Time_DOY_UTC"),
    ASCII_DATE_TIME_UTC("ASCII_Date_Time_UTC"),
    ASCII_DATE_TIME_YMD("ASCII_Date_Time_YMD"),
    ASCII_DATE_TIME_YMD_UTC("ASCII_Date_Time_YMD_UTC"),
    ASCII_DATE_YMD("ASCII_Date_YMD"),
    ASCII_DIRECTORY_PATH_NAME("ASCII_Directory_Path_Name"),
    ASCII_FILE_NAME("ASCII_File_Name"),
    ASCII_FILE_SPECIFICATION_NAME("ASCII_File_Specification_Name"),
    ASCII_INTEGER("ASCII_Integer"),
    ASCII_LID("ASCII_LID"),
    ASCII_LIDVID("ASCII_LIDVID"),
    ASCII_LIDVID_LID("ASCII_LIDVID_LID"),
    ASCII_MD5_CHECKSUM("ASCII_MD5_Checksum"),
    ASCII_NONNEGATIVE_INTEGER("ASCII_NonNegative_Integer"),
    ASCII_NUMERIC_BASE16("ASCII_Numeric_Base16"),
    ASCII_NUMERIC_BASE2("ASCII_Numeric_Base2"),
    ASCII_NUMERIC_BASE8("ASCII_Numeric_Base8"),
    ASCII_REAL("ASCII_Real"),
    ASCII_STRING("ASCII_String"),
    ASCII_TIME("ASCII_Time"),
    ASCII_VID("ASCII_VID"),
    COMPLEXLSB16("ComplexLSB16"),
    COMPLEXLSB8("ComplexLSB8"),
    COMPLEXMSB16("ComplexMSB16"),
    COMPLEXMSB8("ComplexMSB8"),
    IEEE754LSBDOUBLE("IEEE754LSBDouble"),
    IEEE754LSBSINGLE("IEEE754LSBSingle"),
    IEEE754MSBDOUBLE("IEEE754MSBDouble"),
    IEEE754MSBSINGLE("IEEE754MSBSingle"),
    SIGNEDBYTE("SignedByte"),
    SIGNEDLSB2("SignedLSB2"),
    SIGNEDLSB4("SignedLSB4"),
    SIGNEDLSB8("SignedLSB8"),
    SIGNEDMSB2("SignedMSB2"),
    SIGNEDMSB4("SignedMSB4"),
    SIGNEDMSB8("SignedMSB8"),
    UTF8_STRING("UTF8_String"),
    UNSIGNEDBYTE("UnsignedByte"),
    UNSIGNEDLSB2("UnsignedLSB2"),
    UNSIGNEDLSB4("UnsignedLSB4"),
    UNSIGNEDLSB8("UnsignedLSB8"),
    UNSIGNEDMSB2("UnsignedMSB2"),
    UNSIGNEDMSB4("UnsignedMSB4"),
    UNSIGNEDMSB8("UnsignedMSB8"),
    SIGNEDBITSTRING("SignedBitString"),
    UNSIGNEDBITSTRING("UnsignedBitString"),
    UNKNOWN("Unknown");

    private final String xmlType;

    private static final Map<String, FieldType> BY_XML_NAME;

    static {
        // This runs after all constants are built, so values() is complete. Each xmlType must be
        // distinct, or a later constant would silently replace an earlier one in the map.
        Map<String, FieldType> lookup = new HashMap<>();
        for (FieldType type : values()) {
            lookup.put(type.xmlType, type);
        }
        BY_XML_NAME = Collections.unmodifiableMap(lookup);
    }

    FieldType(String xmlType) {
        this.xmlType = xmlType;
    }

    /**
     * Returns the XML {@code data_type} string for this field type.
     */
    public String getXMLType() {
        return xmlType;
    }

    /**
     * Looks up a {@code FieldType} by its XML {@code data_type} string.
     *
     * @param xmlType the XML type name (e.g. {@code "ASCII_Real"},
     *                {@code "SignedMSB2"})
     * @return the corresponding {@code FieldType}
     * @throws IllegalArgumentException if {@code xmlType} is not recognized
     */
    public static FieldType getFieldType(String xmlType) {
        // The match is exact and case-sensitive. The name "Unknown" returns UNKNOWN instead of
        // throwing, and a null name also throws.
        FieldType result = BY_XML_NAME.get(xmlType);
        if (result == null) {
            throw new IllegalArgumentException("Unknown PDS4 data_type: " + xmlType);
        }
        return result;
    }

    /**
     * Returns {@code true} for ASCII date/time types and for ASCII_TIME.
     */
    public boolean isTime() {
        // The "ASCII_Date" prefix covers every date and date-time variant. ASCII_Time has a
        // different prefix, so it is tested on its own.
        return this.xmlType.startsWith("ASCII_Date") || this == ASCII_TIME;
    }

    /**
     * Returns {@code true} for all numeric types including signed, unsigned,
     * IEEE754 floating-point, complex, and ASCII numeric types.
     */
    public boolean isNumeric() {
        // The bit string types also count as numeric here, because the "Signed" and "Unsigned"
        // prefixes match them.
        return this.xmlType.startsWith("Signed")
            || this.xmlType.startsWith("Unsigned")
            || this.xmlType.startsWith("IEEE754")
            || this.xmlType.startsWith("Complex")
            || this == ASCII_INTEGER
            || this == ASCII_NONNEGATIVE_INTEGER
            || this == ASCII_REAL
            || this == ASCII_NUMERIC_BASE2
            || this == ASCII_NUMERIC_BASE8
            || this == ASCII_NUMERIC_BASE16;
    }

    /**
     * Returns the number of bytes one binary value of this type occupies,
     * or 0 for ASCII, bit string and unknown types.
     */
    public int getByteWidth() {
        if (this == SIGNEDBYTE || this == UNSIGNEDBYTE) {
            return 1;
        }

        // Matches only the multi-byte integer types, whose width is the trailing digit, e.g.
        // "SignedMSB4" gives '4' - '0' = 4. Single bytes are handled above, and bit strings do not
        // match.
        if (this.xmlType.matches("(?:Signed|Unsigned)(?:MSB|LSB)[248]")) {
            return this.xmlType.charAt(this.xmlType.length() - 1) - '0';
        }

        if (this.xmlType.startsWith("IEEE754")) {
            return this.xmlType.endsWith("Single") ? 4 : 8;
        }

        if (this.xmlType.startsWith("Complex")) {
            // The suffix is the total width of one complex value: "ComplexMSB16" gives 16 and
            // "ComplexLSB8" gives 8.
            return this.xmlType.endsWith("16") ? 16 : 8;
        }

        return 0;
    }

    /**
     * Returns {@link ByteOrder#LITTLE_ENDIAN} for LSB types,
     * {@link ByteOrder#BIG_ENDIAN} for MSB types, or {@code null} for single-byte
     * and ASCII types.
     */
    public ByteOrder getByteOrder() {
        // Complex types also get an order from their LSB/MSB part. Single-byte, ASCII, bit string
        // and unknown types get null, so callers must handle null.
        if (this.xmlType.contains("LSB")) {
            return ByteOrder.LITTLE_ENDIAN;
        }
        if (this.xmlType.contains("MSB")) {
            return ByteOrder.BIG_ENDIAN;
        }
        return null;
    }

    /**
     * Returns {@code false} for complex, bit string and unknown types, which
     * are not supported, and {@code true} otherwise.
     */
    public boolean isSupported() {
        switch (this) {
            case UNKNOWN -> {
                return false;
            }
            case COMPLEXLSB16,
                COMPLEXLSB8,
                COMPLEXMSB16,
                COMPLEXMSB8,
                SIGNEDBITSTRING,
                UNSIGNEDBITSTRING -> {
                return false;
            }
            default -> {
                return true;
            }
        }
    }
}
