package com.draletro.common.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DefaultFtpClient against an embedded Apache FtpServer started fresh for each test on a
 * loopback port, whose two users share one home folder in a temporary directory: tester may write,
 * reader may not. The tests cover a byte-exact upload and download, a port with no listener, a
 * wrong password, a missing remote file and an upload without write permission.
 */
public class DefaultFtpClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FtpServer server;
	private File home;
	private int port;

	@Before
	public void startServer() throws Exception {
		home = tmp.newFolder("home");
		BaseUser user = new BaseUser();
		user.setName("tester");
		user.setPassword("secret");
		user.setHomeDirectory(home.getPath());
		// Only tester gets WritePermission; reader is saved with no authorities, so its upload
		// must be refused.
		user.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user);
		BaseUser reader = new BaseUser();
		reader.setName("reader");
		reader.setPassword("secret");
		reader.setHomeDirectory(home.getPath());
		users.save(reader);

		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 asks for any free port; the real one is read back from the listener once the
		// server has started.
		listener.setPort(0);
		FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
		port = factory.getListener("default").getPort();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Each call builds a separate client set up for tester; tests change the user or password on
	 * it before use.
	 */
	private DefaultFtpClient client(int serverPort) {
		DefaultFtpClient client = new DefaultFtpClient();
		client.setHost("127.0.0.1");
		client.setPort(serverPort);
		client.setUser("tester");
		client.setPwd("secret");
		return client;
	}

	@Test
	public void uploadCreatesTheRemoteFoldersAndDownloadBringsTheSameBytesBack() throws Exception {
		// All 256 byte values appear once, so any newline or charset conversion during transfer
		// would change the file.
		byte[] content = new byte[256];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) i;
		}
		File outbox = tmp.newFolder("outbox");
		Files.write(new File(outbox, "data.bin").toPath(), content);
		DefaultFtpClient client = client(port);

		// The remote folders in/today do not exist yet, and connectServer is never called; the
		// upload must connect and create them itself.
		client.uploadFile(outbox.getPath(), "in/today", "data.bin");
		assertArrayEquals(content, Files.readAllBytes(new File(home, "in/today/data.bin").toPath()));

		File inbox = tmp.newFolder("inbox");
		client.downloadFile("in/today", inbox.getPath(), "data.bin");
		assertArrayEquals(content, Files.readAllBytes(new File(inbox, "data.bin").toPath()));
		// The download must leave no data.bin.tmp beside the finished file.
		assertFalse(new File(inbox, "data.bin.tmp").exists());
	}

	@Test
	public void aRefusedConnectionThrowsAndLeavesTheClientDisconnected() throws Exception {
		// Binding and then closing a socket yields a port on which nothing listens.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		DefaultFtpClient client = client(closedPort);
		try {
			client.connectServer();
			fail("nothing listens on the port");
		} catch (IOException expected) {
		}
		// After the failed connect the wrapped client must not be left connected.
		assertFalse(client.getClient().isConnected());
	}

	@Test
	public void aRefusedLoginOrTransferThrows() throws Exception {
		DefaultFtpClient wrongPwd = client(port);
		wrongPwd.setPwd("wrong");
		try {
			wrongPwd.connectServer();
			fail("a wrong password logged in");
		} catch (IOException expected) {
		}
		// A refused login must also leave the wrapped client disconnected.
		assertFalse(wrongPwd.getClient().isConnected());

		File inbox = tmp.newFolder("inbox");
		try {
			// Like the upload above, the download runs on a client that never called
			// connectServer; the missing file must raise IOException and leave the inbox empty,
			// with no partial file.
			client(port).downloadFile("in", inbox.getPath(), "missing.bin");
			fail("a missing remote file was downloaded");
		} catch (IOException expected) {
		}
		assertEquals(0, inbox.list().length);

		File outbox = tmp.newFolder("outbox");
		Files.write(new File(outbox, "data.bin").toPath(), new byte[] { 1 });
		DefaultFtpClient reader = client(port);
		reader.setUser("reader");
		try {
			// reader has no write permission, so the upload must end in IOException.
			reader.uploadFile(outbox.getPath(), "in", "data.bin");
			fail("a user without write permission uploaded");
		} catch (IOException expected) {
		}
		assertFalse(new File(home, "data.bin").exists());
	}
}
