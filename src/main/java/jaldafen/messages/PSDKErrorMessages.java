/*
 * MessageFormat patterns for this package's errors; JPSDK001E takes the invalid value as {0} and
 * the key as {1}.
 */
package jaldafen.messages;

public class PSDKErrorMessages 
{
    public static String JPSDK001E = "JPSDK001E Value [{0}] is not valid for key [{1}]";
}
