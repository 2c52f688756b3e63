/*
 * Checks that APPMessage writes elements to XML and loads them back as the same element subclass
 * with the same attributes, and that loading refuses an unknown element type and malformed
 * structure with separate exception types. Each round trip goes through roundTrip, which wraps one
 * element in a message with a header, serializes it with writeMessageToXMLStr and parses that text
 * into a fresh APPMessage. The refusal tests feed hand-written XML straight to
 * loadMessageFromXMLStr and match only the identifier at the start of the reason.
 */
package evvalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import evvalix.exceptions.APPProtocolInvalidRequestTypeException;
import evvalix.exceptions.APPProtocolInvalidXMLException;

import org.junit.jupiter.api.Test;

class APPMessageTest
{
    /**
     * Asserts that the loaded message holds exactly one element, so callers can cast the first
     * entry straight to the subclass they expect.
     */
    private static APPMessageElement roundTrip(APPMessageElement element) throws Exception
    {
        APPMessage written = new APPMessage();
        // A header is set before writing because a message with no Header is refused when loaded,
        // as the last test shows, so the round trip would fail without it.
        written.setMessageHeader(new APPHeader(450));
        written.addMessageElement(element);

        APPMessage loaded = new APPMessage();
        loaded.loadMessageFromXMLStr(written.writeMessageToXMLStr());

        assertEquals(1, loaded.getElementsList().size());
        return (APPMessageElement)loaded.getElementsList().get(0);
    }

    @Test
    void passwordRequestLoadsBackTheSame() throws Exception
    {
        APPPasswordRequest request = new APPPasswordRequest();
        request.setAttribute("Query", "Safe=S;Folder=F;Object=O");
        request.setAttribute("Reason", "Nightly job");
        // Setting RequiredProps a second time appends rather than replaces, so the attribute is
        // read back as the list username, address in that order.
        request.setAttribute("RequiredProps", "username");
        request.setAttribute("RequiredProps", "address");
        request.setAttribute("AppDescs.CredFilePath", "/etc/app.cred");

        APPMessageElement loaded = roundTrip(request);

        assertTrue(loaded instanceof APPPasswordRequest);
        assertEquals("Safe=S;Folder=F;Object=O", loaded.getAttribute("Query").get(0));
        assertEquals("Nightly job", loaded.getAttribute("Reason").get(0));
        assertEquals(Arrays.asList("username", "address"), loaded.getAttribute("RequiredProps"));
        assertEquals("/etc/app.cred", loaded.getAttribute("AppDescs.CredFilePath").get(0));
    }

    @Test
    void passwordResponseLoadsBackTheSame() throws Exception
    {
        APPPasswordResponse response = new APPPasswordResponse();
        response.setAttribute("Password", "s3cret");
        response.setAttribute("PassProps.UserName", "admin");
        response.setAttribute("PassProps.Address", "db.local");

        APPMessageElement loaded = roundTrip(response);

        assertTrue(loaded instanceof APPPasswordResponse);
        assertEquals("s3cret", loaded.getAttribute("Password").get(0));
        // The value was set under PassProps.UserName but is read back as PassProps.username, so
        // the loaded element must match attribute keys regardless of case.
        assertEquals("admin", loaded.getAttribute("PassProps.username").get(0));
        assertEquals("db.local", loaded.getAttribute("PassProps.Address").get(0));
    }

    @Test
    void errorResponseLoadsBackTheSame() throws Exception
    {
        // The first constructor argument comes back as the ResponseID attribute in text form, 7
        // becoming "7", and the third as the error code, 4.
        APPErrorResponse loaded = (APPErrorResponse)roundTrip(new APPErrorResponse(7, "APPAP004E not found", 4));

        assertEquals("APPAP004E not found", loaded.getErrorMessage());
        assertEquals(4, loaded.getErrorCode());
        assertEquals("7", loaded.getAttribute("ResponseID").get(0));
    }

    @Test
    void unknownElementTypeIsRefused() throws Exception
    {
        // The XML is well formed but DeleteRequest is not a type the loader knows, so it must fail
        // with the request-type exception rather than the XML one.
        String xml = "<Message><Header><ProtocolVersion>1</ProtocolVersion></Header><Elements>"
                   + "<Element><ElementType>DeleteRequest</ElementType></Element></Elements></Message>";

        APPProtocolInvalidRequestTypeException exp = assertThrows(APPProtocolInvalidRequestTypeException.class,
                () -> new APPMessage().loadMessageFromXMLStr(xml));
        assertTrue(exp.getReason().startsWith("PDKPR002E"), exp.getReason());
    }

    @Test
    void missingOrRepeatedKeyIsRefused() throws Exception
    {
        String noHeader = "<Message><Elements/></Message>";
        String twoTypes = "<Message><Header><ProtocolVersion>1</ProtocolVersion></Header><Elements><Element>"
                        + "<ElementType>ErrorResponse</ElementType><ElementType>ErrorResponse</ElementType>"
                        + "</Element></Elements></Message>";
        String noResponseBase = "<Message><Header><ProtocolVersion>1</ProtocolVersion></Header><Elements><Element>"
                              + "<ElementType>PasswordResponse</ElementType></Element></Elements></Message>";

        // Three broken messages: one with no Header, one Element with ElementType given twice, and
        // a PasswordResponse element holding nothing but its type; each must fail with the same
        // PDKPR003E XML exception.
        for (String xml : new String[] {noHeader, twoTypes, noResponseBase})
        {
            APPProtocolInvalidXMLException exp = assertThrows(APPProtocolInvalidXMLException.class,
                    () -> new APPMessage().loadMessageFromXMLStr(xml));
            assertTrue(exp.getReason().startsWith("PDKPR003E"), exp.getReason());
        }
    }
}
