/*
 * Stand-in for the password provider: the real provider is another program, not this project's.
 * It answers the SDK's password requests on the loopback address from a plain vault file, so that
 * the library can be tried and tested. It uses the project's own evvalix classes for messages.
 *
 * Run: java -cp target/classes stubs/provider/PasswordProvider.java VAULT_FILE [PORT]
 */
package provider;

import galrera.CAExceptionBase;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.ArrayList;

import evvalix.APPErrorResponse;
import evvalix.APPMessage;
import evvalix.APPMessageElement;
import evvalix.APPPasswordResponse;

public class PasswordProvider 
{
	public static final int DEFAULT_PORT = 18923;
	private static final String PASSWORD_KEY = "Password";
	private static final String NOT_FOUND_ERROR = "APPAP004E Password object matching query [{0}] was not found";
	private static final int NOT_FOUND_CODE = 4;
	private static final int INVALID_REQUEST_CODE = 2;

	/**
	 * One entry a vault line, each a list of {key, value} pairs in the line's order.
	 */
	private ArrayList m_vault = new ArrayList();
	private ServerSocket m_serverSocket;

	/**
	 * Loads the vault and binds the loopback address; port 0 takes a free port.
	 */
	public PasswordProvider(String vaultFile, int port) throws IOException
	{
		BufferedReader reader = new BufferedReader(new FileReader(vaultFile));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if ((line.length() != 0) && !line.startsWith("#"))
				{
					m_vault.add(parsePairs(line));
				}
			}
		}
		finally
		{
			reader.close();
		}
		m_serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort()
	{
		return m_serverSocket.getLocalPort();
	}

	/**
	 * Serves one connection after another until close is called.
	 */
	public void serve()
	{
		while (!m_serverSocket.isClosed())
		{
			try (Socket socket = m_serverSocket.accept())
			{
				String request = readToTerminator(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				out.write((answer(request) + '\0').getBytes());
				out.flush();
			}
			catch (IOException ex)
			{
				if (!m_serverSocket.isClosed())
				{
					System.err.println("Connection failed: " + ex);
				}
			}
			catch (CAExceptionBase ex)
			{
				System.err.println("Answer could not be written: " + ex);
			}
		}
	}

	public void close() throws IOException
	{
		m_serverSocket.close();
	}

	/**
	 * Reads one message, up to the NUL that ends it.
	 */
	public static String readToTerminator(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int b;
		while (((b = in.read()) != -1) && (b != 0))
		{
			bytes.write(b);
		}
		return bytes.toString();
	}

	/**
	 * The reply to one request; a request that cannot be read is answered with its reason.
	 */
	private String answer(String requestXML) throws CAExceptionBase
	{
		APPMessageElement reply;
		try
		{
			APPMessage request = new APPMessage();
			request.loadMessageFromXMLStr(requestXML);
			APPMessageElement element = (APPMessageElement)request.getElementsList().get(0);
			String query = element.getAttribute("Query").get(0).toString();
			ArrayList line = findLine(parsePairs(query));
			if (line == null)
			{
				String message = MessageFormat.format(NOT_FOUND_ERROR, new Object[] {query});
				reply = new APPErrorResponse(-1, message, NOT_FOUND_CODE);
			}
			else
			{
				reply = passwordResponse(line, element.getAttribute("RequiredProps"));
			}
		}
		catch (CAExceptionBase ex)
		{
			reply = new APPErrorResponse(-1, ex.getReason(), INVALID_REQUEST_CODE);
		}
		APPMessage response = new APPMessage();
		response.addMessageElement(reply);
		return response.writeMessageToXMLStr();
	}

	private static APPPasswordResponse passwordResponse(ArrayList line, ArrayList requiredProps) throws CAExceptionBase
	{
		APPPasswordResponse response = new APPPasswordResponse();
		for (int i = 0; i < line.size(); i++)
		{
			String[] pair = (String[])line.get(i);
			if (pair[0].equalsIgnoreCase(PASSWORD_KEY))
			{
				response.setAttribute(PASSWORD_KEY, pair[1]);
			}
			else if (requiredProps.isEmpty() || containsIgnoreCase(requiredProps, pair[0]))
			{
				response.setAttribute("PassProps." + pair[0], pair[1]);
			}
		}
		return response;
	}

	/**
	 * The first line holding every pair of the query: keys compared ignoring case, values exactly.
	 */
	private ArrayList findLine(ArrayList query)
	{
		for (int i = 0; i < m_vault.size(); i++)
		{
			ArrayList line = (ArrayList)m_vault.get(i);
			boolean matches = true;
			for (int q = 0; (q < query.size()) && matches; q++)
			{
				String[] wanted = (String[])query.get(q);
				matches = false;
				for (int p = 0; (p < line.size()) && !matches; p++)
				{
					String[] pair = (String[])line.get(p);
					matches = pair[0].equalsIgnoreCase(wanted[0]) && pair[1].equals(wanted[1]);
				}
			}
			if (matches)
			{
				return line;
			}
		}
		return null;
	}

	private static boolean containsIgnoreCase(ArrayList names, String name)
	{
		for (int i = 0; i < names.size(); i++)
		{
			if (names.get(i).toString().equalsIgnoreCase(name))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * "Key=Value;Key=Value" into {key, value} pairs, split at each pair's first '='.
	 */
	private static ArrayList parsePairs(String text)
	{
		ArrayList pairs = new ArrayList();
		String[] parts = text.split(";");
		for (int i = 0; i < parts.length; i++)
		{
			int pos = parts[i].indexOf('=');
			if (pos > 0)
			{
				pairs.add(new String[] {parts[i].substring(0, pos).trim(), parts[i].substring(pos + 1)});
			}
		}
		return pairs;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length < 1)
		{
			System.err.println("Usage: PasswordProvider VAULT_FILE [PORT]");
			System.exit(2);
		}
		int port = (args.length > 1) ? Integer.parseInt(args[1]) : DEFAULT_PORT;
		PasswordProvider provider = new PasswordProvider(args[0], port);
		System.out.println("Stand-in password provider listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + provider.getPort());
		provider.serve();
	}
}
