package com.draletro.common.ftp;

import java.io.IOException;

/**
 * FTP client that handles one file per call.
 */
public interface IFtpClient {
	
	/**
	 * 连接Ftp服务器
	 */
	public void connectServer() throws IOException;
	/**
	 * 断开连接
	 */
	public void disConnect() throws IOException;
	
	/**
	 * 将远程文件下载到本地
	 * @param remoteDir  远程路径
	 * @param localDir  本地路径
	 * @param fileName  文件名
	 * @throws Exception
	 */
	public void downloadFile(String remoteDir,String localDir,String fileName) throws Exception;
	
	/**
	 * 上传文件到远程服务器
	 * @param localDir  本地路径
	 * @param remoteDir  远程路径
	 * @param fileName  文件名
	 * @throws Exception
	 */
	public void uploadFile(String localDir,String remoteDir,String fileName) throws Exception;

	
}
