package cajavahashingutils;

import galrera.CAExceptionBase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

/**
 * Hashes strings for the protocol, such as the credential file content sent with each request.
 */
public class HashingUtiles 
{
	/**
	 * Digests the UTF-8 bytes of stringToHash with the named algorithm, e.g. "SHA1", and returns
	 * the digest as upper-case hex, two digits a byte. Any failure, such as an unknown algorithm
	 * name, is thrown as CAExceptionBase wrapping the cause.
	 */
	public static String hashString(String hashAlgorithm, String stringToHash) throws CAExceptionBase
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
			return HexFormat.of().withUpperCase().formatHex(digest.digest(stringToHash.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception ex)
		{
			throw new CAExceptionBase(ex);
		}
	}
}
