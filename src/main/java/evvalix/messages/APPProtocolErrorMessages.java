/*
 * Holds the protocol's error texts as MessageFormat patterns, each starting with its own
 * identifier; callers fill the placeholders by passing an argument array to MessageFormat.format.
 * The fields are public and not final, so any code can replace a text.
 */
package evvalix.messages;

/**
 *The protocol error messages container class
 */

public class APPProtocolErrorMessages {
	public static String PDKPR002E = "PDKPR002E Message element type [{0}] is unknown";
	public static String PDKPR003E = "PDKPR003E Expected XML key [{0}] does not exist or exists more than once";
	public static String PDKPR004E = "PDKPR004E Expected XML key [{0}] does not exist";
	/**
	 * Example: formatting with the key "port" yields "PDKPR005E XML key [port] has no apropriate
	 * value".
	 */
	public static String PDKPR005E = "PDKPR005E XML key [{0}] has no apropriate value";
	public static String PDKPR007E = "PDKPR007E Application descriptor [{0}] does not exist";
	public static String PDKPR008E = "PDKPR008E Attribute name [{0}] does not exist";
	/**
	 * Needs two arguments, the value at index 0 and the attribute name at index 1; with a
	 * one-element array MessageFormat leaves {1} in the output as it is.
	 */
	public static String PDKPR009E = "PDKPR009E The value [{0}] is invalid for the attribute [{1}]";
	public static String PDKCU001E = "PDKCU001E Error opening credential file: [{0}] ";
	public static String PDKCU002E = "PDKCU002E Error reading credential file: [{0}]";
	public static String PDKCU003E = "PDKCU003E Error closing credential file: [{0}] ";
	public static String PDKCU004E = "PDKCU004E Failed to hash file  [{0}] ";
}
