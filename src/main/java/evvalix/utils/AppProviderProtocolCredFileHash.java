package evvalix.utils;

import cajavahashingutils.HashingUtiles;

import galrera.CAExceptionBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;

import evvalix.exceptions.APPHashCredFileException;
import evvalix.exceptions.APPProtocolExceptionBase;
import evvalix.messages.APPProtocolErrorMessages;

/**
 * Provides a hashed content of a credentatial file
 */
public class AppProviderProtocolCredFileHash {
	
	/**
	 * This is the chunk size for each read, not a line limit. Chunks are joined back together, so
	 * longer lines are kept whole.
	 */
	private static int MAX_LINE_LENGTH = 1024;
	
	/**
	 * Pass a credential file name. Opens a file assuming a content is textual,
	 * reads the text into a string with carriage returns removed and hashes it. 
	 * @param hashAlgorithm the hash algorithm to use
	 * @param fileToHash the credential file nam possibly with path. Current directory will be assumed id path is omitted.
	 * @throws CAExceptionBase
	 * Meaning of return codes:
	 * -1 - general failure
	 */	
	public static String hashTextCredFileContent (String hashAlgorithm, String fileToHash) throws CAExceptionBase{
		
		// Every failure below is reported with return code and error code -1.
		String 				fileContent = "";
		String				strToAppend = "";
		Object[] 			arguments = new Object[1];
		String				hashRes = ""; 
		BufferedReader		bufRead = null;
		char[] 				bufWrite = new char[MAX_LINE_LENGTH];
		int					rc = -1;
		
		try {
			// A missing file is reported with PDKCU001E before any reading starts.
			bufRead = new  BufferedReader(new FileReader(fileToHash));
		}catch (FileNotFoundException ex) {
			arguments[0] = fileToHash;
			throw new APPProtocolExceptionBase(MessageFormat.format(APPProtocolErrorMessages.PDKCU001E, arguments),-1,-1);
		}
		File checkFile = new File(fileToHash);
		if (!checkFile.canRead()){
			arguments[0] = fileToHash;
			throw new APPProtocolExceptionBase(MessageFormat.format(APPProtocolErrorMessages.PDKCU002E, arguments),-1,-1);			
		}
				
	
		try {
			// read returns -1 at end of stream. Otherwise it returns the number of chars filled,
			// so only that many are copied from the buffer.
			while((rc = bufRead.read(bufWrite)) != -1){
				strToAppend = String.copyValueOf(bufWrite, 0, rc);
				fileContent = new StringBuffer().append(fileContent).append(strToAppend).toString();				
			}
			// Removing carriage returns makes a CRLF file hash the same as an LF file. For
			// example, "a\r\nb" is hashed as "a\nb".
			fileContent = fileContent.replaceAll("\r", ""); 
		} catch (IOException ex) {
			try {
				bufRead.close();
			} catch (IOException closeEx) {
				// the read failure below is the one reported
			}
			arguments[0] = fileToHash;
			throw new APPProtocolExceptionBase(MessageFormat.format(APPProtocolErrorMessages.PDKCU002E, arguments),-1,-1);						
		}
		 
		try {
			bufRead.close();
		} catch (IOException ex) {
			arguments[0] = fileToHash;
			throw new APPProtocolExceptionBase(MessageFormat.format(APPProtocolErrorMessages.PDKCU003E, arguments),-1,-1);						
		}
		
		try {
			// Any CAExceptionBase from the hash is replaced by APPHashCredFileException naming the
			// file. The original exception is not attached.
			hashRes = HashingUtiles.hashString(hashAlgorithm, fileContent);
		} catch (CAExceptionBase ex) {
			arguments[0] = fileToHash;
			throw new APPHashCredFileException(MessageFormat.format(APPProtocolErrorMessages.PDKCU004E, arguments),-1,-1);			
		}
		return hashRes;
		
	}

}
