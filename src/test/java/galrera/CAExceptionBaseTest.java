/*
 * Checks that CAExceptionBase still builds readable text from a cause that has no message and a
 * stack frame with no file name or line number.
 */
package galrera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class CAExceptionBaseTest
{
    @Test
    void messageLessCausesAndFramesStillDescribeTheError()
    {
        IOException noMessage = new IOException();
        noMessage.setStackTrace(new StackTraceElement[] { new StackTraceElement("a.Sender", "send", null, -1) });

        CAExceptionBase formatted = new CAExceptionBase(noMessage, "PDKTC006E Failed to connect to provider  [{0}]", -1, -1);
        // The {0} placeholder is filled with the cause's message, which is null here, so the
        // reason reads [null].
        assertEquals("PDKTC006E Failed to connect to provider  [null]", formatted.getReason());

        String text = new CAExceptionBase(noMessage).toString();
        // toString names the cause by its simple class name and the frame's class without its
        // package, Sender from a.Sender.
        assertTrue(text.startsWith("Exception IOException occured in class: Sender. Reason is: null."), text);
    }
}
