/*
 * Looks up each command-line name as a field type and prints one line with its XML name, its time,
 * numeric and support flags, its byte width and its byte order.
 */
import org.sybevia.pds4.FieldType;

/**
 * Prints what the library tells of each PDS4 XML {@code data_type} name given on the command line.
 */
public class DescribeType {

    public static void main(String[] args) {
        for (String name : args) {
            try {
                FieldType type = FieldType.getFieldType(name);
                System.out.println(type + " " + type.getXMLType()
                    + " time=" + type.isTime()
                    + " numeric=" + type.isNumeric()
                    + " supported=" + type.isSupported()
                    + " bytes=" + type.getByteWidth()
                    + " order=" + type.getByteOrder());
            } catch (IllegalArgumentException e) {
                // An unrecognized name only prints the lookup's message, and the remaining names
                // are still described.
                System.out.println(e.getMessage());
            }
        }
    }
}
