/*
 * Bound service that answers every binder transaction with one string: the current code when the
 * caller's signing certificate passes the whitelist check, and null otherwise. Injection runs in
 * onCreate, which comes before onBind hands out the binder, so logger and tokenManager are set
 * before any transaction arrives.
 */
package com.telravik.bma.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.security.SigningCertificateWhitelist;
import com.telravik.bma.utils.Logger;

import java.util.HashSet;

import javax.inject.Inject;

/**
 * <p>Gives the current code to an app that binds to it, when the caller is signed with this app's
 * certificate. Any other caller gets no code.</p>
 */
public class TokenService extends Service {

    @Inject
    Logger logger;
    @Inject
    TokenManager tokenManager;

    private final IBinder mBinder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // A one-way call has no reply parcel to write to, so false is returned and nothing is
            // checked or logged.
            if (reply == null) {
                return false;
            }
            // Checks on every call against the uid of the process making this transaction, passing
            // an empty extra set.
            boolean whitelisted = new SigningCertificateWhitelist(TokenService.this, new HashSet<>())
                    .callerIsWhitelisted(Binder.getCallingUid());
            logger.debug(TokenService.this, "Token requested, caller whitelisted: " + whitelisted);
            // The transaction code and data are ignored, so whatever is asked, one string is
            // written.
            reply.writeString(whitelisted ? tokenManager.getToken() : null);
            return true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AuthenticatorApplication.get(this).getMainComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
