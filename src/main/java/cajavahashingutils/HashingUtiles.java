package cajavahashingutils;

import galrera.CAExceptionBase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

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
		StringBuffer hexResult = new StringBuffer();
		try
		{
			MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
			byte[] hashed = digest.digest(stringToHash.getBytes(StandardCharsets.UTF_8));
			for (int i = 0; i < hashed.length; i++)
			{
				hexResult.append(String.format("%02X", hashed[i] & 0xFF));
			}
		}
		catch (Exception ex)
		{
			throw new CAExceptionBase(ex);
		}
		return hexResult.toString();
	}
}
