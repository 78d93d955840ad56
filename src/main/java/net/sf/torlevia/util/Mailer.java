package net.sf.torlevia.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends Mail
 */
public class Mailer {
    private static final Logger logger = Logger.getLogger("net.sf.torlevia.ant.Mailer");
    private Properties props = new Properties();
    private String host;
    private int port;
    private String username;
    private String password;
    private boolean isSSL;
    private boolean auth;
    private boolean usePrefix;
    private Message message;
    private Session session;
    private String bodyContent;
    private String contentType = "text/html";
    private String subject;
    private HashMap<String, String> attachments = new HashMap<String, String>();

    public Mailer(String host, int port) {
        this(host, port, null, null);
    }

    /**
     * Constructs a Mailer using the specified SMTP host and port.
     * @param host
     * @param port
     * @param username
     * @param password
     */
    public Mailer(String host, int port, String username, String password) {
        // The trimmed host is used to connect; mail.smtp.host gets the value as passed.
        this.host = host.trim();
        this.port = port;
        props.setProperty("mail.smtp.host", host);
        props.setProperty("mail.smtp.port", "" + port);
        // Credentials and SMTP auth are set only when a username is given. Otherwise auth depends
        // on the properties alone.
        if (!Utils.isBlankOrNull(username)) {
            this.username = username;
            props.setProperty("mail.smtp.user", username);
            this.password = password;
            props.setProperty("mail.smtp.password", password);
            props.setProperty("mail.smtp.auth", "true");
        }
    }
    
    

    /**
     * Constructs a Mailer using the specified SMTP host and port.
     * @param host
     * @param port
     * @param username
     * @param password
     * @param isSSL
     */
    public Mailer(String host, int port, String username, String password, boolean isSSL) {
        // mail.isSSL is read back in processMailer to install the SSL socket factory.
        this(host, port, username, password);
        if (isSSL) {
            props.setProperty("mail.isSSL", "true");
        }
    }

    /**
     * Constructs a Mailer with supplied properties.
     * @param props
     */
    public Mailer(Properties props) {
        // Replaces the whole property set. Host stays null and port 0, so processMailer takes them
        // from mail.host and mail.port.
        this.props = props;
    }

    /**
     * Set the property for this mailer.
     * @param key
     * @param value
     */
    public void setMailProperty(String key, String value) {
        props.setProperty(key, value);
    }

    /**
     * Adds an attachment with the given name and the corresponding file.
     * @param name
     * @param path
     */
    public void addAttachment(String name, String path) {
            // A blank name or path is ignored. A repeated name replaces the earlier path.
            if(Utils.isBlankOrNull(name) || Utils.isBlankOrNull(path)) return;
            attachments.put(name, path);
    }

    private String getBody() {
        return bodyContent;
    }

    /**
     * Sets the content type of the mail body.
     *
     * @param contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Sets the subject for the mail.
     *
     * @param subject
     * @deprecated
     */
    @Deprecated
    public void addSubject(String subject) {
        setSubject(subject);
    }


    public void setSubject(String subject) {
        setSubject(subject, false);
    }

    /**
     * Sets the subject for the mail.
     *
     * @param subject
     * @param usePrefix if true, then subject prefix is read from the property mail.subject.prefix and used.
     */
    public void setSubject(String subject, boolean usePrefix) {
        this.subject = subject;
        this.usePrefix = usePrefix;
    }
    /**
     * Sets the body of the mail.
     *
     * @param string
     * @deprecated
     */
    @Deprecated
    public void addBody(String string) {
        setBody(string);
    }

    public void setBody(String string) {
        bodyContent = string;
    }

    /**
     * Sets the from of the mail.
     *
     * @param from
     */
    public void setFrom(String from) {
        if (Utils.isBlankOrNull(from)) return;
        props.setProperty("mail.from", from);
    }

    /**
     * Sets the to of the mail.
     *
     * @param to
     */
    public void setTo(String to) {
        // Replaces any earlier list. Unlike addTo, the value is not checked for blank.
        props.setProperty("mail.to", to);
    }

    /**
     * Adds address to the to of the mail.
     *
     * @param to
     */
    public void addTo(String to) {
        if (Utils.isBlankOrNull(to)) return;
        // Appends as ",addr"; e.g. "a@x" plus "b@y" gives "a@x,b@y". On an empty list the result
        // starts with a comma.
        props.setProperty("mail.to", props.getProperty("mail.to", "") + "," + to);
    }

    /**
     * Sets the Cc of the mail.
     *
     * @param cc
     */
    public void setCC(String cc) {
        props.setProperty("mail.cc", cc);
    }

    /**
     * Adds address to the Cc of the mail.
     *
     * @param cc
     */
    public void addCC(String cc) {
        if (Utils.isBlankOrNull(cc)) return;
        props.setProperty("mail.cc", props.getProperty("mail.cc", "") + "," + cc);
    }

    /**
     * Sets the Bcc of the mail.
     *
     * @param bcc
     */
    public void setBCC(String bcc) {
        props.setProperty("mail.bcc", bcc);
    }

    /**
     * Adds address to the Bcc of the mail.
     *
     * @param bcc
     */
    public void addBCC(String bcc) {
        if (Utils.isBlankOrNull(bcc)) return;
        props.setProperty("mail.bcc", props.getProperty("mail.bcc", "") + "," + bcc);
    }

    /**
     * Fills unset values from the properties, then builds the message. Host and port come from
     * mail.host and mail.port only when host is blank and port is 0. A missing mail.host throws. A
     * missing or non-numeric mail.port prints the error and returns before any message is built. A
     * missing sender or a bad address list throws, so nothing is sent.
     */
    private void processMailer() throws MessagingException {
        if (Utils.isBlankOrNull(host) && port == 0) {
            host = props.getProperty("mail.host").trim();
            try {
                port = Integer.parseInt(props.getProperty("mail.port").trim());
            } catch (NumberFormatException e) {
                System.out.println("Please enter the email credentials in the email properties file");
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            props.setProperty("mail.smtp.host", host);
            props.setProperty("mail.smtp.port", "" + port);
        }

        // Explicit credentials win; mail.user and mail.password only fill blanks.
        if (Utils.isBlankOrNull(username)) {
            username = props.getProperty("mail.user");
            if (username != null)
                props.setProperty("mail.smtp.user", username);
        }

        if (Utils.isBlankOrNull(password)) {
            password = props.getProperty("mail.password");
            if (password != null)
                props.setProperty("mail.smtp.password", password);
        }
        
        // Only the exact text "true", after trimming, enables SSL. The socket factory uses the
        // SMTP port.
        isSSL = "true".equals(props.getProperty("mail.isSSL", "").trim());
        if (isSSL) {
            props.setProperty("mail.smtp.socketFactory.port", "" + port);
            props.put("mail.smtp.socketFactory.class",
                    "javax.net.ssl.SSLSocketFactory");
        }

        // Normalised to "true" or "false"; send uses this flag to choose an explicit authenticated
        // connection.
        auth =  "true".equals(props.getProperty("mail.smtp.auth", "").trim());
        props.setProperty("mail.smtp.auth", "" + auth);
        // Defaults to false when absent; an existing value is trimmed.
        if (props.getProperty("mail.smtp.starttls.enable") == null) {
            props.setProperty("mail.smtp.starttls.enable", "false");
        } else {
            props.setProperty("mail.smtp.starttls.enable", props.getProperty("mail.smtp.starttls.enable").trim());
        }

        // The session is created only now, so it sees every property set above.
        session = Session.getInstance(props, null);
        try {
            message = new MimeMessage(session);
            message.setFrom(new InternetAddress(props.getProperty("mail.from")));
            if (props.containsKey("mail.to"))
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(props.getProperty("mail.to")));
            if (props.containsKey("mail.cc"))
                message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(props.getProperty("mail.cc")));
            if (props.containsKey("mail.bcc"))
                message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(props.getProperty("mail.bcc")));
            if (props.containsKey("mail.replyto"))
                message.setReplyTo(new InternetAddress[]{new InternetAddress(props.getProperty("mail.replyto"))});
            // Example: with usePrefix and a prefix of "[CI] ", subject "Build" becomes "[CI]
            // Build". The result is stored back into subject.
            String mailSubjectPrefix = usePrefix && props.getProperty("mail.subject.prefix") != null ? props.getProperty("mail.subject.prefix") : "";
            subject = mailSubjectPrefix + subject;
            message.setSubject(subject);
            message.setText(bodyContent);
            // The body goes out under contentType, which is text/html unless it was changed.
            message.setContent(bodyContent, contentType);
        } catch (MessagingException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            System.out.println("Please enter the email credentials");
            e.printStackTrace();
            throw new MessagingException("Please enter the email credentials", e);
        }

        // With attachments, the body becomes the first part of a multipart, followed by one part
        // per attachment named by its key. This replaces the content set above.
        if (!attachments.isEmpty()) {
            try {
                Multipart multipart = new MimeMultipart();
                MimeBodyPart messageBodyPart = new MimeBodyPart();
                messageBodyPart.setContent(getBody(), contentType);
                multipart.addBodyPart(messageBodyPart);

                Set<Map.Entry<String, String>> entrySet = attachments.entrySet();
                for (Map.Entry<String, String> e : entrySet) {

                    messageBodyPart = new MimeBodyPart();
                    // The file is read when the message is written out, not here.
                    DataSource source = new FileDataSource(e.getValue());
                    messageBodyPart.setDataHandler(new DataHandler(source));
                    messageBodyPart.setFileName(e.getKey());
                    multipart.addBodyPart(messageBodyPart);
                }
                message.setContent(multipart, contentType);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Send an email.
     *
     * @throws AddressException
     * @throws MessagingException
     */
    public void send() throws AddressException, MessagingException {
        // The message is rebuilt from the current settings on every send.
        processMailer();
        // With auth on, the mailer connects explicitly with the stored host, port and credentials.
        // Otherwise the static send relies on the session's properties.
        if (auth) {
            Transport transport = session.getTransport("smtp");
            transport.connect(host, port, username, password);
            message.saveChanges();
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
        } else {
            Transport.send(message);
        }
        System.out.println("Mail sent...");
    }

    public static void main(String[] args) throws Exception {
        try {
            Mailer mailer = null;
            // Eight arguments add username and password; otherwise only the first six are used.
            if (args.length == 8) {
                mailer = new Mailer(args[0], Integer.parseInt(args[1].trim()), args[6], args[7]);
            } else {
                mailer = new Mailer(args[0], Integer.parseInt(args[1].trim()));
            }
            mailer.setFrom(args[2]);
            mailer.setTo(args[3]);
            mailer.setSubject(args[4]);
            mailer.setBody(args[5]);
            mailer.send();
        } catch (Exception e) {
            logger.info("-------------------------------------------------");
            logger.info("Mailer <host> <port> <from> <to> <subject> <body> <username> <password>");
            logger.info("-------------------------------------------------");
            e.printStackTrace();
        }
    }
}
