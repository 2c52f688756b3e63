package dorlevan;

import garrivan.CASocket;
import garrivan.exceptions.CASocketConnectionFailed;
import garrivan.exceptions.CASocketCreationFailed;
import garrivan.exceptions.CASocketDisconnectionFailed;
import garrivan.exceptions.CASocketRecieveFailedException;
import garrivan.exceptions.CASocketSendFailedException;

public class PSDKCTcpClient 
{
	private int m_port = 0;
	
	
	private CASocket m_socket = null;
	public final static String TCP_LOCAL_ADDRESS = "127.0.0.1";
	private static final char TCP_STRING_TERMINATOR = '\0';
	
	public PSDKCTcpClient(int port)
	{
		m_port = port;
	}
	
	public void connect(int timeout) throws CASocketCreationFailed, CASocketConnectionFailed
	{
		
		m_socket = new CASocket(TCP_LOCAL_ADDRESS , m_port);
		m_socket.connect(timeout);
		
		
	}
	
	/**
	 * Does nothing when no socket is held, so a second call after a single connect has no effect.
	 */
	public void disconnect() throws CASocketDisconnectionFailed
	{
		if (m_socket != null)
		{
			m_socket.disconnect();
			m_socket = null;
		}
		
	}
	
	public int send(String stringToSend, int timeout) throws CASocketSendFailedException
	{
		// Appends NUL as the end-of-message marker.
		return m_socket.send(stringToSend + TCP_STRING_TERMINATOR, timeout);
	}
	
	
	public  String recieve(int timeout) throws CASocketRecieveFailedException
	{
		String strToRecieve = m_socket.recieve(timeout);
		// Strips every NUL from the received text, including the terminator.
		strToRecieve = strToRecieve.replaceAll(String.valueOf(TCP_STRING_TERMINATOR), "");
		return strToRecieve;
	}
	
	public boolean isSocketConnected()
	{
		return m_socket.isConnected();
	}
}
