package garrivan;

import garrivan.exceptions.CASocketConnectionFailed;
import garrivan.exceptions.CASocketCreationFailed;
import garrivan.exceptions.CASocketDisconnectionFailed;
import garrivan.exceptions.CASocketRecieveFailedException;
import garrivan.exceptions.CASocketSendFailedException;
import garrivan.messages.CASocketErrorMessages;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Wraps one java.net.Socket. The two-argument constructor creates it unconnected, connect() opens
 * it, send builds a fresh stream over it on every call, and recieve keeps one reader.
 */
public class CASocket {

	/**
	 * Size in chars of each read in recieve; a longer reply is collected over several reads.
	 */
	private final static int MAX_BUFFER_SIZE = 500;
	/**
	 * Poll interval while waiting for a reply, and the step by which the wait counter grows.
	 */
	private final static int MIN_SLEEP_TIME_IN_MILSEC = 500;
	
	private Socket          		m_socket;
	private InetSocketAddress       m_socketAddress;
    public int                      m_socketPort;
    private DataOutputStream        m_socketWriter;
	private BufferedReader			m_socketReader;
	
	/**
	* This is a default constructor.
	*/
	public CASocket()
	{
		m_socket = null;
		m_socketAddress = null;		
		m_socketPort = -1; 
		m_socketWriter = null;
		m_socketReader = null;
	}
	
	/**
	 * This method specifies the socket parameters, and creates the socket (doesn't connect it).
	 * 
	 * @param address
	 * @param port
	 * @throws CASocketCreationFailed
	 */
	public CASocket(String address, int port) throws CASocketCreationFailed{  
        m_socketPort = port;
        try
		{
			// Created unconnected so that connect() can apply its own timeout.
			m_socket = new Socket();
			// A null host or a port outside 0..65535 throws here and is reported as a creation
			// failure.
			m_socketAddress = new InetSocketAddress(address, m_socketPort);
		}
		catch(Exception ex)
		{
			throw new CASocketCreationFailed(ex, CASocketErrorMessages.PDKTC002E, -1, -1);
		}
		m_socketWriter = null;
		m_socketReader = null;
	}

	/**
	* This method connects the socket.
	* @param connectionTimeout
	* @throws CASocketConnectionFailed
	*/
	public void connect(int connectionTimeout) throws CASocketConnectionFailed {
		try
		{
			m_socket.connect(m_socketAddress, connectionTimeout);
		}
		catch(IllegalArgumentException ex) 
		{
			// A negative timeout reaches here and is rethrown unwrapped; an unknown host or a
			// refused connection arrives as an IOException.
			throw ex;
		}
		catch(IOException ex) {
			throw new CASocketConnectionFailed(ex, CASocketErrorMessages.PDKTC006E, -1, -1);
		}
	}

	/**
	* Disconnects the socket This includes closing all available data streams and freeing all resources.
	* @throws CASocketDisconnectionFailed
	*/
	public void disconnect() throws CASocketDisconnectionFailed {
		try
		{
			// With the default constructor the socket stays null and nothing is closed.
			if(m_socket != null)
			{
				if(m_socketWriter != null)
				{
					m_socketWriter.close();
				}
				
				if(m_socketReader != null)
				{
					m_socketReader.close();
				}
				
				m_socket.close();
			}
		}
		catch(IOException ex)
		{
			throw new CASocketDisconnectionFailed(ex, CASocketErrorMessages.PDKTC501E, -1, -1);
		}
	}

	/*
	* @param stringToSend
	* @param sendTimeout
	* @return the length of the stringToSend (if send and sent successfully)
	*/
	public int send(String stringToSend, int sendTimeout) throws CASocketSendFailedException {	
		try
		{
			if(checkConnectionStatus(true, false) == false)
			{
				throw new CASocketSendFailedException(CASocketErrorMessages.PDKTU007E, -1, -1);
			}
			
			if(stringToSend.length() != 0)
			{
				m_socketWriter = new DataOutputStream(m_socket.getOutputStream());
				// Encoded with the platform default charset; the returned value counts chars, so
				// it can differ from the number of bytes written.
				byte[] arr = stringToSend.getBytes();	
				m_socketWriter.write(arr, 0, arr.length);
			}
		}
		catch(IllegalArgumentException ex)
		{
			if(sendTimeout < 0)
			{
				throw new CASocketSendFailedException(CASocketErrorMessages.PDKTU006E, -1, -1);
			}

			throw ex;
		}
		catch(IOException ex)
		{
			throw new CASocketSendFailedException(ex, CASocketErrorMessages.PDKTU001E, -1, -1);
		}
		
		return stringToSend.length();
	}

	/**
	* @param receiveTimeout
	* @return the data read from the socket
	*/
	public String recieve(int receiveTimeout) throws CASocketRecieveFailedException {
		char[] recievedChar = null;
		String receivedText = "";
		String str = ""; 
		int numOfBytesRead = 0;
		// Counter starts at one interval. With receiveTimeout 2000 the loop sleeps at most 4 times
		// (500, 1000, 1500, 2000, then 2500 stops); below 500 it never sleeps.
		int sleepTimeout = MIN_SLEEP_TIME_IN_MILSEC;

		try
		{
			recievedChar = new char[MAX_BUFFER_SIZE];
			
			if(!checkConnectionStatus(false, true))
			{
				throw new CASocketRecieveFailedException(CASocketErrorMessages.PDKTU007E, -1, -1);
			}

			// One reader serves every call, so what it buffered past a terminator is read next time.
			if(m_socketReader == null)
			{
				m_socketReader = new BufferedReader(new InputStreamReader(m_socket.getInputStream()));
			}
			// Zero means reads never time out, but the poll loop still fails at once when no data
			// is ready; a negative value throws and becomes PDKTU006E below.
			m_socket.setSoTimeout(receiveTimeout);
			
			//wait for the anwser before start reading from the socket
			while(!m_socketReader.ready() && sleepTimeout <= receiveTimeout)
			{
				if(checkConnectionStatus(false, true) == false)
				{
					throw new CASocketRecieveFailedException(CASocketErrorMessages.PDKTU007E, -1, -1);
				}
				
				try
				{
					Thread.sleep(MIN_SLEEP_TIME_IN_MILSEC);
					sleepTimeout += MIN_SLEEP_TIME_IN_MILSEC;
				}
				catch(InterruptedException ex)
				{
					throw new CASocketRecieveFailedException(ex);
				}				
			}

			if(sleepTimeout > receiveTimeout && !m_socketReader.ready())
			{
				throw new CASocketRecieveFailedException(CASocketErrorMessages.PDKTU006E, -1, -1);
			}
			
			// Takes only what is already buffered, and stops after a chunk whose last char is
			// '\0', which stays in the result.
			while(m_socketReader.ready())
			{
				numOfBytesRead = m_socketReader.read(recievedChar);		
				str = String.copyValueOf(recievedChar, 0, numOfBytesRead);
				receivedText = receivedText + str;
				
				if(recievedChar[numOfBytesRead - 1] == '\0')
				{
					break;
				}   
			} 
			
			if(receivedText.length() == 0)
			{
				throw new CASocketRecieveFailedException(CASocketErrorMessages.PDKTU003E, -1, -1);
			}
		}
		catch(IllegalArgumentException ex)
		{
			if(receiveTimeout < 0)
			{
				throw new CASocketRecieveFailedException(CASocketErrorMessages.PDKTU006E, -1, -1);
			}
				
			throw ex;
		}
		catch(IOException ex) 
		{
			throw new CASocketRecieveFailedException(ex, CASocketErrorMessages.PDKTU004E, -1, -1);
		}

		return receivedText;
	}

	public boolean isConnected()
	{
		// Once connected, java.net.Socket keeps reporting connected even after close, so check
		// isClosed as well.
		return (m_socket != null && m_socket.isConnected() && !m_socket.isClosed());
	}

	public boolean isClosed() {
		return (m_socket == null || m_socket.isClosed());
	}
	

	public String getSocketAddress()
	{
		String returnValue = "";
		
		if(m_socketAddress != null)
		{
			returnValue = m_socketAddress.getHostName();
		}
		
		return returnValue;
	}
	
	public int getSocketPort()
	{
		int returnValue = -1;
		
		if(m_socketAddress != null)
		{
			returnValue = m_socketAddress.getPort();
		}
		
		return returnValue;
	}
	
	private Socket getSocket()
	{
		return m_socket;
	}

	public boolean checkConnectionStatus(boolean checkWrite, boolean checkRead)
	{
		boolean returnValue = false;

		// A closed or never-created socket counts as unusable.
		if(isClosed() == true)
		{
			return false;
		}
		else
		{
			if(checkWrite)
			{
				returnValue = m_socket.isOutputShutdown();
			}

			if(checkRead)
			{
				// When both flags are set, only the input state decides the result.
				returnValue = m_socket.isInputShutdown();
			}

			return !returnValue;
		}
	}
}
