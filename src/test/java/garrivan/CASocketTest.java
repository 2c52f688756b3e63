/*
 * Checks that CASocket.recieve hands back one NUL-terminated reply per call when a whole reply and
 * the next one arrive together in a single write from a loopback ServerSocket.
 */
package garrivan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class CASocketTest
{
    @Test
    void replyAfterAFullChunkIsKeptForTheNextRecieve() throws Exception
    {
        // 499 characters plus the NUL make a 500-byte reply; "next\0" follows in the same write,
        // so the first call must stop at the first NUL and the second must return the rest.
        String first = "x".repeat(499) + '\0';
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()))
        {
            CASocket socket = new CASocket("127.0.0.1", server.getLocalPort());
            socket.connect(5000);
            try (Socket peer = server.accept())
            {
                peer.getOutputStream().write((first + "next\0").getBytes());

                assertEquals(first, socket.recieve(2000));
                assertEquals("next\0", socket.recieve(2000));
            }
            socket.disconnect();
        }
    }
}
