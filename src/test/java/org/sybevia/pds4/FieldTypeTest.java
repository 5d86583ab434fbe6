/*
 * Checks field type lookup by exact XML name and the properties each type reports. Lookups are
 * checked both ways: every constant's XML name must map back to that same constant, and unknown,
 * wrongly cased or null names must throw. Property tests gather the constants that pass a
 * predicate and compare the whole set, so any constant that gains or loses a flag fails the test.
 */
package org.sybevia.pds4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.sybevia.pds4.FieldType.*;

import java.nio.ByteOrder;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Predicate;
import org.junit.jupiter.api.Test;

class FieldTypeTest {

    /**
     * Filters every constant through the predicate and gives back an empty set when none match.
     */
    private static Set<FieldType> where(Predicate<FieldType> test) {
        Set<FieldType> result = EnumSet.noneOf(FieldType.class);
        for (FieldType type : values()) {
            if (test.test(type)) {
                result.add(type);
            }
        }
        return result;
    }

    @Test
    void looksUpByExactXmlName() {
        assertSame(SIGNEDMSB4, getFieldType("SignedMSB4"));
        assertEquals("SignedMSB4", SIGNEDMSB4.getXMLType());
        assertSame(UNKNOWN, getFieldType("Unknown"));
        // Round trip over every constant, so two constants sharing one XML name would fail here.
        for (FieldType type : values()) {
            assertSame(type, getFieldType(type.getXMLType()));
        }
    }

    @Test
    void refusesUnknownWrongCaseAndNullNames() {
        assertEquals("Unknown PDS4 data_type: Nope",
            assertThrows(IllegalArgumentException.class, () -> getFieldType("Nope")).getMessage());
        // Matching is case-sensitive, so a lowercase spelling of a valid name is rejected.
        assertThrows(IllegalArgumentException.class, () -> getFieldType("signedmsb4"));
        assertThrows(IllegalArgumentException.class, () -> getFieldType(null));
    }

    @Test
    void timeTypesAreTheAsciiDatesAndTime() {
        assertEquals(EnumSet.of(ASCII_DATE, ASCII_DATE_DOY, ASCII_DATE_TIME, ASCII_DATE_TIME_DOY,
                ASCII_DATE_TIME_DOY_UTC, ASCII_DATE_TIME_UTC, ASCII_DATE_TIME_YMD,
                ASCII_DATE_TIME_YMD_UTC, ASCII_DATE_YMD, ASCII_TIME),
            where(FieldType::isTime));
    }

    @Test
    void numericTypesAreBinaryNumbersAndAsciiNumbers() {
        // EnumSet.range takes every constant declared between its two ends, so this expectation
        // depends on the enum's declaration order.
        Set<FieldType> expected = EnumSet.range(COMPLEXLSB16, SIGNEDMSB8);
        expected.addAll(EnumSet.range(UNSIGNEDBYTE, UNSIGNEDBITSTRING));
        expected.addAll(EnumSet.of(ASCII_INTEGER, ASCII_NONNEGATIVE_INTEGER, ASCII_REAL,
            ASCII_NUMERIC_BASE2, ASCII_NUMERIC_BASE8, ASCII_NUMERIC_BASE16));
        assertEquals(expected, where(FieldType::isNumeric));
    }

    @Test
    void byteWidthOfEachFamily() {
        assertEquals(1, SIGNEDBYTE.getByteWidth());
        assertEquals(1, UNSIGNEDBYTE.getByteWidth());
        assertEquals(4, SIGNEDMSB4.getByteWidth());
        assertEquals(4, IEEE754LSBSINGLE.getByteWidth());
        assertEquals(8, IEEE754MSBDOUBLE.getByteWidth());
        assertEquals(8, COMPLEXLSB8.getByteWidth());
        assertEquals(16, COMPLEXMSB16.getByteWidth());
        // Bit strings, ASCII types and UNKNOWN report width 0 instead of a fixed size.
        assertEquals(0, SIGNEDBITSTRING.getByteWidth());
        assertEquals(0, ASCII_INTEGER.getByteWidth());
        assertEquals(0, UNKNOWN.getByteWidth());
    }

    @Test
    void byteOrderOfEachFamily() {
        assertEquals(ByteOrder.LITTLE_ENDIAN, SIGNEDLSB2.getByteOrder());
        assertEquals(ByteOrder.LITTLE_ENDIAN, IEEE754LSBDOUBLE.getByteOrder());
        assertEquals(ByteOrder.BIG_ENDIAN, UNSIGNEDMSB4.getByteOrder());
        assertEquals(ByteOrder.BIG_ENDIAN, COMPLEXMSB16.getByteOrder());
        // Single-byte, bit string, ASCII and UNKNOWN types have no byte order and return null.
        assertNull(SIGNEDBYTE.getByteOrder());
        assertNull(UNSIGNEDBITSTRING.getByteOrder());
        assertNull(ASCII_REAL.getByteOrder());
        assertNull(UNKNOWN.getByteOrder());
    }

    @Test
    void complexBitStringAndUnknownAreUnsupported() {
        // COMPLEXLSB16 and UNSIGNEDBITSTRING are in the numeric set above yet unsupported, so
        // being numeric does not imply being supported.
        assertEquals(EnumSet.of(COMPLEXLSB16, COMPLEXLSB8, COMPLEXMSB16, COMPLEXMSB8,
                SIGNEDBITSTRING, UNSIGNEDBITSTRING, UNKNOWN),
            where(type -> !type.isSupported()));
    }
}
