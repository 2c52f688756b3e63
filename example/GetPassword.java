/*
 * Example: an application fetching one password through the SDK.
 *
 * Run: java -cp target/classes example/GetPassword.java SAFE FOLDER OBJECT CRED_FILE [PORT]
 */
import jaldafen.PSDKPassword;
import jaldafen.PSDKPasswordRequest;
import jaldafen.PasswordSDK;
import jaldafen.exceptions.PSDKException;

public class GetPassword 
{
	public static void main(String[] args)
	{
		// Safe, folder, object and credential file path are all required, so fewer than four
		// arguments print the usage and end with status 2, which keeps a usage error apart from
		// status 1 for a failed fetch.
		if (args.length < 4)
		{
			System.err.println("Usage: GetPassword SAFE FOLDER OBJECT CRED_FILE [PORT]");
			System.exit(2);
		}
		try
		{
			PSDKPasswordRequest request = new PSDKPasswordRequest();
			request.setSafe(args[0]);
			request.setFolder(args[1]);
			request.setObject(args[2]);
			request.setCredFilePath(args[3]);
			request.setReason("Example application");
			// The port is only set when a fifth argument is given, and setConnectionPort throws
			// PSDKException for text that is not a valid port, which lands in the same catch as a
			// failed fetch.
			if (args.length > 4)
			{
				request.setConnectionPort(args[4]);
			}

			PSDKPassword password = PasswordSDK.getPassword(request);

			System.out.println("Password: " + password.getContent());
			System.out.println("UserName: " + password.getUserName());
			System.out.println("Address: " + password.getAddress());
		}
		catch (PSDKException e)
		{
			System.err.println(e.toString());
			System.exit(1);
		}
	}
}
