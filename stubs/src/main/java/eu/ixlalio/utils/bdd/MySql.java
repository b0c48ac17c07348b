// Replaces the maker's library (eu.ixlalio.utils.bdd.MySql): a small JDBC connection pool over the MariaDB driver, and query/update helpers.
package eu.ixlalio.utils.bdd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * The SQL given is run as it is. Connections handed out by getConnection() go back to the pool
 * when closed; one never closed stays with its user. asyncUpdate runs on one worker
 * thread, in order; query, update and getConnection wait for the updates queued before them, so
 * every statement sees the writes issued earlier.
 */
public class MySql {

    private static final int MAX_IDLE = 8;

    private final String url;
    private final String user;
    private final String password;
    private final Deque<Connection> idle = new ArrayDeque<>();
    private ExecutorService worker;
    private Future<?> lastAsync;

    public MySql(String host, String database, String user, String password, int port) {
        this.url = "jdbc:mariadb://" + host + ":" + port + "/" + database;
        this.user = user;
        this.password = password;
    }

    /** Opens the pool: checks that a connection can be made and keeps it. */
    public void initPool() {
        try {
            Class.forName("org.mariadb.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("MariaDB driver missing", e);
        }
        synchronized (this) {
            if (worker == null) {
                worker = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "MySql-async");
                    t.setDaemon(true);
                    return t;
                });
            }
        }
        try {
            getConnection().close();
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot connect to " + url + ": " + e.getMessage(), e);
        }
    }

    /** A pooled connection; close() gives it back to the pool. */
    public Connection getConnection() throws SQLException {
        waitAsync();
        Connection raw = null;
        synchronized (this) {
            while (raw == null && !idle.isEmpty()) {
                Connection c = idle.pop();
                if (c.isValid(2)) {
                    raw = c;
                } else {
                    closeQuietly(c);
                }
            }
        }
        if (raw == null) {
            raw = DriverManager.getConnection(url, user, password);
        }
        return pooled(raw);
    }

    /** Runs a SELECT and hands its result set to the consumer. */
    public void query(String sql, Consumer<ResultSet> consumer) {
        try (Connection connection = getConnection(); Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery(sql)) {
            consumer.accept(rs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Runs an INSERT/UPDATE/DELETE/DDL statement now. */
    public void update(String sql) {
        try (Connection connection = getConnection(); Statement statement = connection.createStatement()) {
            statement.executeUpdate(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Queues the statement on the worker thread (statements run in the order queued). */
    public void asyncUpdate(String sql) {
        synchronized (this) {
            if (worker == null) {
                throw new IllegalStateException("Pool not initialised");
            }
            lastAsync = worker.submit(() -> update(sql));
        }
    }

    private void waitAsync() {
        Future<?> pending;
        synchronized (this) {
            pending = lastAsync;
        }
        if (pending == null || Thread.currentThread().getName().equals("MySql-async")) {
            return;
        }
        try {
            pending.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.util.concurrent.ExecutionException e) {
            e.getCause().printStackTrace();
        }
    }

    private Connection pooled(Connection raw) {
        boolean[] closed = {false};
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "close":
                    if (!closed[0]) {
                        closed[0] = true;
                        release(raw);
                    }
                    return null;
                case "isClosed":
                    return closed[0] || raw.isClosed();
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    if (closed[0]) {
                        throw new SQLException("Connection returned to the pool");
                    }
                    try {
                        return method.invoke(raw, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
            }
        };
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class}, handler);
    }

    private void release(Connection raw) {
        try {
            if (!raw.getAutoCommit()) {
                raw.rollback();
                raw.setAutoCommit(true);
            }
        } catch (SQLException e) {
            closeQuietly(raw);
            return;
        }
        synchronized (this) {
            if (worker != null && idle.size() < MAX_IDLE) {
                idle.push(raw);
                return;
            }
        }
        closeQuietly(raw);
    }

    private static void closeQuietly(Connection c) {
        try {
            c.close();
        } catch (SQLException e) {
            // already gone
        }
    }
}
