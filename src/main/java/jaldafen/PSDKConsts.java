/*
 * Key suffixes that PSDKPassword appends to "PassProps." to read password properties.
 */
package jaldafen;

class PSDKConsts 
{
	protected static final String PASSWORD_PROPERTIES_USERNAME = "UserName";
	protected static final String PASSWORD_PROPERTIES_ADDRESS = "Address";
}
