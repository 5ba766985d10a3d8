/*
 * An FTP client built on a commons-net FTPClient, with host, port and credentials set through
 * setters. downloadFile and uploadFile each call connectServer, change into the remote directory,
 * creating missing segments, move one file, and disconnect in finally, so a connection lasts for a
 * single transfer. The status string, written by the synchronized connect and disconnect methods,
 * lets connectServer skip a connection that is already open. Downloads are written to a .tmp file
 * and renamed only after the transfer succeeds.
 */
package com.draletro.common.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultFtpClient implements IFtpClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultFtpClient.class);
    /**
     * Every FTP call goes through this instance. setClient can replace it, and it is reused across
     * connect and disconnect cycles.
     */
    private FTPClient client = new FTPClient();
    
    public DefaultFtpClient() {
    }
    
    public FTPClient getClient() {
        return this.client;
    }
    
    public void setClient(FTPClient client) {
        this.client = client;
    }
    
    public String getHost() {
        return this.host;
    }
    
    public void setHost(String host) {
        this.host = host;
    }
    
    public String getUser() {
        return this.user;
    }
    
    public void setUser(String user) {
        this.user = user;
    }
    
    public String getPwd() {
        return this.pwd;
    }
    
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    
    public int getPort() {
        return this.port;
    }
    
    public void setPort(int port) {
        this.port = port;
    }
    private String host;
    private String user;
    private String pwd;
    private int port;

    public String getFolderSep() {
		return folderSep;
	}
	public void setFolderSep(String folderSep) {
		this.folderSep = folderSep;
	}


	/**
	 * INIT until the first connect, CONN after a successful login, and DISCONN after a failure or
	 * disConnect. Only CONN makes connectServer return without reconnecting.
	 */
	private String status = "INIT";
    /**
     * Used both to join local paths and as the regex that splits remote paths. "/" works for both.
     */
    private String folderSep = "/";

    public  synchronized void connectServer() throws IOException {
        try {
        	
            if (this.status.equalsIgnoreCase("CONN")) {
                return;
            }
            // A rejected login closes the connection and throws, so the client never reaches CONN.
            this.client.connect(this.host, this.port);
            if (!this.client.login(this.user, this.pwd)) {
                String reply = this.client.getReplyString();
                this.client.disconnect();
                throw new IOException("ftp login of user " + this.user + " refused: " + reply);
            }
            // Files are sent as they are, byte for byte.
            this.client.setFileType(FTP.BINARY_FILE_TYPE);
            this.status = "CONN";
        }
        catch (Exception e) {
            // Any failure, including one in connect itself, marks the client DISCONN before the
            // exception is rethrown.
            this.status = "DISCONN";
            throw e;
        }
    }
    
    public  synchronized void disConnect() throws IOException {
        this.client.disconnect();
        this.status = "DISCONN";
    }
    
	@Override
	public void downloadFile(String remoteDir, String localDir, String fileName)
			throws Exception {

		connectServer();
		
		try {
			changeWorkingDirectory(remoteDir, folderSep);
			// With localDir "data" and fileName "a.txt", this gives "data/a.txt", and the bytes
			// first go to "data/a.txt.tmp".
			String localFileUrl = localDir + this.folderSep + fileName;
			String tmpFileName = localFileUrl + ".tmp";
			File localFile = new File(tmpFileName);
			OutputStream os = new FileOutputStream(localFile);

			boolean retrieved;
			try {
				retrieved = this.client.retrieveFile(fileName, os);
			} finally {
				// Closed in finally, so the local handle is released even if retrieveFile throws,
				// and before the file is deleted or renamed.
				os.close();
			}
			// A refused transfer deletes the .tmp file instead of renaming it, and throws.
			if(!retrieved)
			{
				localFile.delete();
				throw new IOException("download file " + fileName + " fail: " + this.client.getReplyString());
			}
			File localNewFile = new File(localFileUrl);
			boolean renameStatus = localFile.renameTo(localNewFile);
			// A failed rename is only logged. The data stays under the .tmp name and no exception
			// is thrown.
			if(!renameStatus)
			{
				LOGGER.warn("rename file " + tmpFileName + " to " + localFileUrl + " fail");
			}
		} finally {
			// Runs on success and on failure, so the next transfer reconnects through
			// connectServer.
			disConnect();
		}

	}



	@Override
	public void uploadFile(String localDir, String remoteDir, String fileName)
			throws Exception {
		connectServer();
		try {
			changeWorkingDirectory(remoteDir, folderSep);
			File localFile = new File(localDir + this.folderSep + fileName);
			InputStream in = new FileInputStream(localFile);
			boolean stored;
			try {
				stored = this.client.storeFile(fileName, in);
			} finally {
				in.close();
			}
			// A store the server refuses is reported with its reply text, after the stream is
			// closed.
			if (!stored) {
				throw new IOException("upload file " + fileName + " fail: " + this.client.getReplyString());
			}
		} finally {
			disConnect();
		}
	}
	
	/**
	 * Walks down the path one segment at a time, creating missing directories, so each step is
	 * relative to the previous one. The separator is a regex, and the result only reflects the
	 * last segment. A path with a leading separator starts at the root.
	 */
	public boolean changeWorkingDirectory(String path, String separator) throws IOException {  
	    boolean succ = false;  
	    if (!StringUtils.isBlank(path)) {  
	        if (path.startsWith(separator)) {
	            client.changeWorkingDirectory(separator);
	        }
	        String[] paths = path.split(separator);  
	        for (String one: paths) {  
	            // A failed change is taken to mean the directory is missing. The result of
	            // makeDirectory is not used, and the change on the next line decides success.
	            if (!client.changeWorkingDirectory(one)) {  
	                client.makeDirectory(one);  
	            }  
	            succ = client.changeWorkingDirectory(one);  
	        }  
	    }  
	    return succ;  
	}

}
