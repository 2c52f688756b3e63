/*
 * Message texts that CASocket hands to its exceptions, each starting with its own code. PDKTC
 * codes cover creating, connecting and disconnecting; PDKTU codes cover sending and receiving.
 */
package garrivan.messages;

public class CASocketErrorMessages {
	public static final String PDKTC002E = "PDKTC002E Failed to create socket [{0}]";
	
	public static final String PDKTC006E = "PDKTC006E Failed to connect to provider  [{0}]";
	
	public static final String PDKTC501E = "PDKTC501E Failed to disconnect from socket [{0}]"; 

	public static final String PDKTU001E = "PDKTU001E Failed to send data (Reason=[{0}])";
	
	public static final String PDKTU003E = "PDKTU003E Connection has been gracefully closed";
	
	public static final String PDKTU004E = "PDKTU004E Failed to receive data (Reason=[{0}])";
	
	/**
	 * Also used when send or recieve catches an IllegalArgumentException and its timeout is
	 * negative.
	 */
	public static final String PDKTU006E = "PDKTU006E Timeout has expired";

	public static final String PDKTU007E = "PDKTU007E Failed to use socket";
}
