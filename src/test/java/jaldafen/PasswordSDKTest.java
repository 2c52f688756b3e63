/*
 * Exercises PasswordSDK.getPassword end to end against a PasswordProvider started once for the
 * class on a free loopback port, serving a vault file in a temporary directory. Tests build
 * PSDKPasswordRequest objects, mostly through the request helper, and check returned content,
 * property filtering, the checks on connection settings, the provider's error reply, repeated
 * attempts on the busy error, and failures that occur before any reply. The replier helper runs a
 * separate server that answers every request with one fixed error, so connection counts and client
 * closes can be observed. The directory, provider and credential file are static and shared by
 * every test.
 */
package jaldafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import jaldafen.exceptions.PSDKException;

import dorlevan.PSDKCRequest;
import dorlevan.exceptions.PSDKCException;
import evvalix.APPErrorResponse;
import evvalix.APPMessage;
import provider.PasswordProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Calls PasswordSDK as an application does, against the stand-in provider on a free port.
 */
class PasswordSDKTest
{
    @TempDir
    static Path s_dir;
    static PasswordProvider s_provider;
    static String s_credFile;

    @BeforeAll
    static void startProvider() throws Exception
    {
        Path vault = Files.writeString(s_dir.resolve("vault.txt"),
                "# test vault\n"
              + "Safe=Main;Folder=Root;Object=Db;Password=db-pass;UserName=dbuser;Address=db.host\n"
              + "Safe=Main;Folder=Root;Object=Web;Password=web-pass;UserName=webuser;Address=web.host;Port=8443\n");
        s_credFile = Files.writeString(s_dir.resolve("app.cred"), "AppID=Test\r\n").toString();
        // Port 0 binds a free port, read later through getPort; serve loops on its own thread
        // until stopProvider closes the server socket, which ends its isClosed loop.
        s_provider = new PasswordProvider(vault.toString(), 0);
        new Thread(s_provider::serve).start();
    }

    @AfterAll
    static void stopProvider() throws Exception
    {
        s_provider.close();
    }

    /**
     * Builds a request by safe, folder and object; the port is passed as text because
     * setConnectionPort parses and checks a string.
     */
    private static PSDKPasswordRequest request(String object, int port) throws PSDKException
    {
        PSDKPasswordRequest request = new PSDKPasswordRequest();
        request.setSafe("Main");
        request.setFolder("Root");
        request.setObject(object);
        request.setCredFilePath(s_credFile);
        request.setReason("test");
        request.setConnectionPort(String.valueOf(port));
        return request;
    }

    private static void assertReason(String id, Exception exp)
    {
        // Reasons begin with an identifier such as PDKTC017E, so matching the prefix checks which
        // error occurred without fixing the rest of the wording, and the full reason becomes the
        // failure message.
        assertTrue(((PSDKException)exp).getReason().startsWith(id), ((PSDKException)exp).getReason());
    }

    @Test
    void fetchesBySafeFolderAndObject() throws Exception
    {
        // The provider sends the Db line's Password as the content and its other keys as PassProps
        // entries, which getUserName and getAddress read.
        PSDKPassword password = PasswordSDK.getPassword(request("Db", s_provider.getPort()));

        assertEquals("db-pass", password.getContent());
        assertEquals("dbuser", password.getUserName());
        assertEquals("db.host", password.getAddress());
    }

    @Test
    void fetchesByQueryText() throws Exception
    {
        PSDKPasswordRequest request = new PSDKPasswordRequest();
        // No safe, folder or object is set: the Query text is sent as is, and the provider takes
        // the first line holding every queried pair, so Folder may be left out.
        request.setAttribute("Query", "Safe=Main;Object=Web");
        request.setCredFilePath(s_credFile);
        request.setConnectionPort(String.valueOf(s_provider.getPort()));

        PSDKPassword password = PasswordSDK.getPassword(request);

        assertEquals("web-pass", password.getContent());
        // Port has no dedicated getter; it comes back as PassProps.Port because no required
        // properties were set, and the provider then returns every key of the line.
        assertEquals("8443", password.getAttribute("PassProps.Port"));
    }

    @Test
    void requiredPropertiesLimitWhatComesBack() throws Exception
    {
        PSDKPasswordRequest request = request("Web", s_provider.getPort());
        // With UserName as the only required property the provider returns Password and UserName
        // alone.
        request.setRequiredProperties(new ArrayList(Arrays.asList("UserName")));

        PSDKPassword password = PasswordSDK.getPassword(request);

        assertEquals("web-pass", password.getContent());
        assertEquals("webuser", password.getUserName());
        assertEquals(Arrays.asList("webuser"), password.getAttributeList("PassProps.username"));
        // Address was filtered out, so getAddress yields an empty string while getAttribute on the
        // missing key throws PDKPR008E.
        assertEquals("", password.getAddress());
        assertReason("PDKPR008E", assertThrows(PSDKException.class, () -> password.getAttribute("PassProps.Address")));
    }

    @Test
    void connectionSettingsAreRoutedAndChecked() throws Exception
    {
        // Port 1 is set first and then replaced through the lower-case connectionparms.port
        // attribute; the fetch only reaches the provider if such keys are matched regardless of
        // case.
        PSDKPasswordRequest request = request("Db", 1);
        request.setAttribute("connectionparms.port", String.valueOf(s_provider.getPort()));
        request.setAttribute("CONNECTIONPARMS.TIMEOUT", "10");
        assertEquals("db-pass", PasswordSDK.getPassword(request).getContent());

        PSDKPasswordRequest bad = new PSDKPasswordRequest();
        // Text and negative numbers fail with PDKTC017E and a number too large for a port with
        // PDKTC019E, each at the setter before any connection is made.
        assertReason("PDKTC017E", assertThrows(PSDKException.class, () -> bad.setConnectionPort("abc")));
        assertReason("PDKTC017E", assertThrows(PSDKException.class, () -> bad.setConnectionPort("-5")));
        assertReason("PDKTC019E", assertThrows(PSDKException.class, () -> bad.setConnectionPort("70000")));
        assertReason("PDKTC017E", assertThrows(PSDKException.class, () -> bad.setConnectionTimeout("-1")));
        // setAttribute sends ConnectionParms.Timeout through the same check as
        // setConnectionTimeout, so non-numeric text fails the same way.
        assertReason("PDKTC017E", assertThrows(PSDKException.class, () -> bad.setAttribute("ConnectionParms.Timeout", "x")));
    }

    @Test
    void providerErrorReachesTheCaller() throws Exception
    {
        // The provider answers an unknown object with APPAP004E and the query it searched for, and
        // the SDK keeps that text in its reason, so Object=Nope appears.
        PSDKException exp = assertThrows(PSDKException.class, () -> PasswordSDK.getPassword(request("Nope", s_provider.getPort())));

        assertReason("APPAP004E", exp);
        assertTrue(exp.getReason().contains("Object=Nope"), exp.getReason());
    }

    /**
     * A provider that answers every request with the same error, counting the connections and
     * those that the client closed after the reply.
     */
    private static int replier(String errorMsg, AtomicInteger connections, AtomicInteger closed) throws Exception
    {
        // accept waits at most ten seconds; once no client connects in that time it throws, the
        // outer catch ends the thread and try-with-resources closes the server.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() ->
        {
            try (server)
            {
                server.setSoTimeout(10000);
                while (true)
                {
                    try (Socket socket = server.accept())
                    {
                        connections.incrementAndGet();
                        // The request is read up to its NUL and ignored; the reply is an error
                        // with code 87, followed by the NUL that the client reads up to.
                        PasswordProvider.readToTerminator(socket.getInputStream());
                        APPMessage reply = new APPMessage();
                        reply.addMessageElement(new APPErrorResponse(-1, errorMsg, 87));
                        socket.getOutputStream().write((reply.writeMessageToXMLStr() + '\0').getBytes());
                        // After replying, a read of -1 within two seconds means the client closed
                        // its end and is counted; a timeout means it left the connection open and
                        // is not.
                        socket.setSoTimeout(2000);
                        try
                        {
                            if (socket.getInputStream().read() == -1)
                            {
                                closed.incrementAndGet();
                            }
                        }
                        catch (SocketTimeoutException ex)
                        {
                            // still open: the client left it
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // accept timed out: the test is over
            }
        });
        // Daemon, so a thread still waiting in accept does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    @Test
    void onlyTheBusyErrorIsTriedAgain() throws Exception
    {
        AtomicInteger busyConnections = new AtomicInteger();
        AtomicInteger busyClosed = new AtomicInteger();
        int busyPort = replier("APPAP087E Provider is busy", busyConnections, busyClosed);
        // For the busy error APPAP087E the SDK connects three times in all before giving up, and
        // it reports the busy reason.
        assertReason("APPAP087E", assertThrows(PSDKException.class, () -> PasswordSDK.getPassword(request("Db", busyPort))));
        assertEquals(3, busyConnections.get());
        // The server thread sees each close only after the client call returns, so this polls up
        // to five seconds, 50 rounds of 100 ms, for all three.
        for (int i = 0; i < 50 && busyClosed.get() < 3; i++)
        {
            Thread.sleep(100);
        }
        assertEquals(3, busyClosed.get());

        AtomicInteger otherConnections = new AtomicInteger();
        int otherPort = replier("APPAP005E Access denied", otherConnections, new AtomicInteger());
        // Any other error, here APPAP005E, is not tried again, so the server sees a single
        // connection.
        assertReason("APPAP005E", assertThrows(PSDKException.class, () -> PasswordSDK.getPassword(request("Db", otherPort))));
        assertEquals(1, otherConnections.get());
    }

    @Test
    void requestFailuresBeforeAnyReply() throws Exception
    {
        int freePort;
        // Binds a free port and releases it at once, so nothing listens there and connecting fails
        // with PDKTC006E.
        try (ServerSocket probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()))
        {
            freePort = probe.getLocalPort();
        }
        assertReason("PDKTC006E", assertThrows(PSDKException.class, () -> PasswordSDK.getPassword(request("Db", freePort))));

        // A null safe is refused by the setter itself with JPSDK001E.
        assertReason("JPSDK001E", assertThrows(PSDKException.class, () -> new PSDKPasswordRequest().setSafe(null)));

        // An unknown request type name fails in createRequest with PDKTC013E, raised as
        // PSDKCException rather than PSDKException.
        PSDKCException unknown = assertThrows(PSDKCException.class, () -> PSDKCRequest.createRequest("Delete"));
        assertTrue(unknown.getReason().startsWith("PDKTC013E"), unknown.getReason());

        PSDKPasswordRequest noCredFile = request("Db", s_provider.getPort());
        noCredFile.setCredFilePath(s_dir.resolve("missing.cred").toString());
        // A missing credential file fails with PDKCU001E, the same code the hashing test expects,
        // here surfacing through getPassword as a PSDKException.
        assertReason("PDKCU001E", assertThrows(PSDKException.class, () -> PasswordSDK.getPassword(noCredFile)));
    }
}
