/*
 * Tests AppProviderProtocolCredFileHash.hashTextCredFileContent, which reads a credential file
 * from disk and hashes its text, using files written into a JUnit temporary directory. The cases
 * cover CRLF against LF line endings, a file of several kilobytes, and the two failure routes of a
 * missing file and an unknown algorithm.
 */
package evvalix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galrera.CAExceptionBase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

import evvalix.exceptions.APPHashCredFileException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppProviderProtocolCredFileHashTest
{
    @TempDir
    Path m_dir;

    private String write(String name, String content) throws Exception
    {
        // Returns the written file's path as a string, the form hashTextCredFileContent takes.
        return Files.writeString(m_dir.resolve(name), content).toString();
    }

    @Test
    void carriageReturnsDoNotChangeTheHash() throws Exception
    {
        // The CRLF and LF files must give the same hash, so carriage returns are dropped before
        // digesting; the fixed hex pins the LF result.
        String crlf = AppProviderProtocolCredFileHash.hashTextCredFileContent("SHA1", write("crlf.cred", "a\r\nb"));
        String lf = AppProviderProtocolCredFileHash.hashTextCredFileContent("SHA1", write("lf.cred", "a\nb"));

        assertEquals("FCD127FFA1016069006AD91F3F361248F9BDF272", lf);
        assertEquals(lf, crlf);
    }

    @Test
    void fileLongerThanOneReadIsHashedWhole() throws Exception
    {
        String line = "AppID=Application;Key=0123456789abcdef\n";
        String content = line.repeat(100);
        // The expected value is the SHA-1 of the LF-only text in upper-case hex: 100 lines of 39
        // characters make 3900 bytes, while the file itself is written with CRLF, so both the
        // stripping and the reading of the whole file are checked.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(content.getBytes(StandardCharsets.UTF_8));

        String hash = AppProviderProtocolCredFileHash.hashTextCredFileContent("SHA1",
                write("long.cred", content.replace("\n", "\r\n")));

        assertEquals(HexFormat.of().withUpperCase().formatHex(digest), hash);
    }

    @Test
    void missingFileAndUnknownAlgorithmAreRefused() throws Exception
    {
        // A missing file is reported as a CAExceptionBase with PDKCU001E, while an unknown
        // algorithm on a readable file is reported as APPHashCredFileException with PDKCU004E.
        CAExceptionBase missing = assertThrows(CAExceptionBase.class,
                () -> AppProviderProtocolCredFileHash.hashTextCredFileContent("SHA1", m_dir.resolve("none.cred").toString()));
        assertTrue(missing.getReason().startsWith("PDKCU001E"), missing.getReason());

        String file = write("app.cred", "AppID=Application");
        APPHashCredFileException unknown = assertThrows(APPHashCredFileException.class,
                () -> AppProviderProtocolCredFileHash.hashTextCredFileContent("NoSuchAlgorithm", file));
        assertTrue(unknown.getReason().startsWith("PDKCU004E"), unknown.getReason());
    }
}
