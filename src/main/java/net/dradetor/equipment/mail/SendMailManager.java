/*
 * Sends one message with a text part and a file attachment through authenticated SMTP. saveAccount
 * stores the sender address and its authorization code in AppPreferences, and isAccountMissing
 * checks those two entries. send reads them when it is called, then on a new thread builds a
 * session from smtpProperties, composes the message and hands it to Transport. Host and port are
 * read from system properties on every send, so changing them affects later messages.
 */
package net.dradetor.equipment.mail;

import android.text.TextUtils;

import app.storage.files.AppPreferences;
import app.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends an exported file by mail through authenticated SMTP, from the account set in the mail
 * settings (an address and its authorization code). The server is the system property
 * "equipment.smtp.host" (default smtp.qq.com) on "equipment.smtp.port" (default 465, the only
 * port that uses SSL).
 */
public class SendMailManager {

    /**
     * saveAccount writes these keys, and isAccountMissing and send read them.
     */
    private static final String KEY_USERNAME = "mail_username";
    private static final String KEY_PASSWORD = "mail_password";
    private static final String CHARSET = "UTF-8";

    /**
     * volatile makes the double-checked locking in getSingleton work: another thread cannot see
     * the field set before the object is fully built.
     */
    private static volatile SendMailManager singleton;

    private SendMailManager() {
    }

    public static SendMailManager getSingleton() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (singleton == null) {
            synchronized (SendMailManager.class) {
                if (singleton == null) {
                    singleton = new SendMailManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Stores the sending account; later sends use it.
     */
    public static void saveAccount(String username, String password) {
        AppPreferences.getInstance().putString(KEY_USERNAME, username);
        AppPreferences.getInstance().putString(KEY_PASSWORD, password);
    }

    /**
     * Returns true while no sending account is stored, i.e. the account still has to be set up.
     */
    public boolean isAccountMissing() {
        // TextUtils.isEmpty counts null and "" alike, so an empty stored value also counts as
        // missing.
        return TextUtils.isEmpty(AppPreferences.getInstance().getString(KEY_USERNAME, null))
                || TextUtils.isEmpty(AppPreferences.getInstance().getString(KEY_PASSWORD, null));
    }

    /**
     * Sends the text with the file attached on a background thread; a failure is only logged.
     */
    public void send(final File attachment, final String recipient, final String subject, final String content) {
        // The account is read on the caller's thread when send is called, so a saveAccount made
        // during a send does not change that message.
        final String username = AppPreferences.getInstance().getString(KEY_USERNAME, null);
        final String password = AppPreferences.getInstance().getString(KEY_PASSWORD, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new Session for each send; its Authenticator supplies the stored address
                    // and code when the server asks for login.
                    Session session = Session.getInstance(smtpProperties(), new Authenticator() {
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(username, password);
                        }
                    });
                    MimeMessage message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(username));
                    // InternetAddress.parse accepts a comma-separated list, so recipient may hold
                    // several addresses.
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
                    // Subject and body are encoded as UTF-8, so non-ASCII text survives.
                    message.setSubject(subject, CHARSET);
                    message.setSentDate(new Date());

                    MimeBodyPart text = new MimeBodyPart();
                    text.setText(content, CHARSET);
                    MimeBodyPart file = new MimeBodyPart();
                    // attachFile reads the file from disk; a missing or unreadable file ends in
                    // the IOException branch and nothing is sent.
                    file.attachFile(attachment);
                    Multipart multipart = new MimeMultipart();
                    multipart.addBodyPart(text);
                    multipart.addBodyPart(file);
                    message.setContent(multipart);

                    // Transport.send opens the connection, logs in, sends and closes, using the
                    // session's properties.
                    Transport.send(message);
                } catch (MessagingException | IOException e) {
                    Logger.error("send mail", e);
                }
            }
        }, "send-mail").start();
    }

    private static Properties smtpProperties() {
        // Both values come from system properties with fixed defaults and are re-read on each
        // send.
        String host = System.getProperty("equipment.smtp.host", "smtp.qq.com");
        String port = System.getProperty("equipment.smtp.port", "465");
        Properties properties = new Properties();
        properties.put("mail.transport.protocol", "smtp");
        properties.put("mail.smtp.host", host);
        properties.put("mail.smtp.port", port);
        properties.put("mail.smtp.auth", "true");
        // Only port 465 turns on SSL from the start of the connection; any other port, for example
        // 587, leaves mail.smtp.ssl.enable unset.
        if ("465".equals(port)) {
            properties.put("mail.smtp.ssl.enable", "true");
        }
        return properties;
    }
}
