/*
 * Message patterns for the XML utilities, each beginning with its own code and containing one {0}
 * placeholder for an argument.
 */
package talderix.messages;

public class CAXMLUtilsErrorMessages {

    public static final String CAUTL001E = "CAUTL001E Failed to load xml document from string [{0}]";

    public static final String CAUTL002E = "CAUTL002E Failed to write xml document to string [{0}]";

    public static final String CAUTL003E = "CAUTL003E Failed to create empty xml document [{0}]";

    public static final String CAUTL004E = "CAUTL004E Failed to create  xml document [{0}]";

}
