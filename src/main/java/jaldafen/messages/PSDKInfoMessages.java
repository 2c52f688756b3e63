/*
 * Holder for informational message patterns; it defines none.
 */
package jaldafen.messages;

public class PSDKInfoMessages 
{

}
