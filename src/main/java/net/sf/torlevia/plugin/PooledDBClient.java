package net.sf.torlevia.plugin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Semaphore;

/**
 * A DBClient that keeps up to MAX_CONNECTIONS connections, so several threads can run statements
 * at the same time. Connections are opened when needed and kept for reuse; a thread waits when
 * all are in use.
 */
public class PooledDBClient extends DBClient {
	static final int MAX_CONNECTIONS = 10;

	private final Semaphore permits = new Semaphore(MAX_CONNECTIONS, true);
	private final Deque<Connection> idle = new ArrayDeque<Connection>();

	public PooledDBClient(String driverName, String jdbcURL, String userName, String password) {
		super(driverName, jdbcURL, userName, password);
	}

	@Override
	protected Connection acquireConnection() throws ClassNotFoundException, SQLException {
		try {
			permits.acquire();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new SQLException("Interrupted while waiting for a database connection");
		}
		try {
			Connection conn;
			while ((conn = pollIdle()) != null) {
				if (!conn.isClosed()) {
					return conn;
				}
			}
			return openConnection();
		} catch (ClassNotFoundException e) {
			permits.release();
			throw e;
		} catch (SQLException e) {
			permits.release();
			throw e;
		} catch (RuntimeException e) {
			permits.release();
			throw e;
		}
	}

	@Override
	protected void releaseConnection(Connection conn, boolean failed) {
		try {
			if (failed && !isUsable(conn)) {
				closeQuietly(conn);
			} else {
				synchronized (idle) {
					idle.push(conn);
				}
			}
		} finally {
			permits.release();
		}
	}

	private Connection pollIdle() {
		synchronized (idle) {
			return idle.poll();
		}
	}
}
