package evvalix.messages;

/** 
 * The protocol info messages container class 
 */
public class APPProtocolInfoMessages {
	
}
