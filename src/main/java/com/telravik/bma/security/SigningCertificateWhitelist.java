/*
 * Decides whether the app behind a calling uid is signed with an accepted certificate.
 * callerIsWhitelisted first adds this app's own certificate digests to the set given at
 * construction. It then finds the caller's package by uid, hashes each of its signing certificates
 * with SHA-256 into Base64, and accepts the caller only if every digest is in the set. The set is
 * shared and written to on every call, so it has to be mutable.
 */
package com.telravik.bma.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Set;

/**
 * Class for checking the signing certificate of a calling package
 */
public class SigningCertificateWhitelist {

    private static final String TAG = SigningCertificateWhitelist.class.getSimpleName();
    private final Context mContext;

    /**
     * The same set object the constructor received. addOwnPublicKeyDigests adds to it in place, so
     * the set the caller holds grows as well.
     */
    private final Set<String> validHashes;

    /**
     * Create a whitelist of package signatures
     * @param context the application context
     * @param whitelist a set of whitelisted certificate hashes
     */
    public SigningCertificateWhitelist(Context context, Set<String> whitelist) {
        mContext = context;
        validHashes = whitelist;
    }

    /**
     * Check if the calling uid is whitelisted
     * @param uid the calling uid
     * @return true if the uid is whitelisted
     */
    public boolean callerIsWhitelisted(int uid) {

        addOwnPublicKeyDigests();

        ArrayList<String> hashes = getPublicKeyDigestsForUid(uid);

        // A null or empty set or list on either side gives false. An unknown package yields an
        // empty list, so it is rejected here.
        if (validHashes != null && hashes != null && !validHashes.isEmpty()
            && !hashes.isEmpty()) {

            // Every digest must match. For example, a caller with two certificates where only one
            // is listed is rejected, and so is a null digest from a failed hash.
            for (String hash : hashes) {
                if (hash == null || !validHashes.contains(hash)) {
                    return false;
                }
            }
            Log.i(TAG, "Caller is signed correctly");
            return true;
        }
        return false;
    }

    /**
     * Add this app's signing certificate hashes to the whitelist
     */
    private void addOwnPublicKeyDigests() {

        // Putting this app's own digests in the set means the app itself, and any package signed
        // with the same certificates, passes the check.
        validHashes.addAll(getPublicKeyDigestsForPackage(mContext.getPackageName()));
    }

    /**
     * Get the signature hashes for the passed in uid
     * @param uid the uid to get hashes for
     * @return the signature hashes
     */
    @SuppressWarnings("deprecation")
    private ArrayList<String> getPublicKeyDigestsForUid(int uid) {

        PackageManager packageManager = mContext.getPackageManager();

        String packageName = packageManager.getNameForUid(uid);

        return getPublicKeyDigestsForPackage(packageName);
    }

    /**
     * Get the signature hashes for the passed in package name
     * @param packageName the package name to get hashes for
     * @return the signature hashes
     */
    @SuppressWarnings("all")
    private ArrayList<String> getPublicKeyDigestsForPackage(String packageName) {

        PackageManager packageManager = mContext.getPackageManager();
        ArrayList<String> hashList = new ArrayList<>();

        // A NameNotFoundException is only logged, and the empty list comes back.
        // callerIsWhitelisted treats that empty list as a rejection.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;

            for (Signature signature : signatures) {
                hashList.add(getSHADigest(signature));
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not retrieve caller package");
        }

        return hashList;
    }

    /**
     * Get the SHA digest of the passed signature
     * @param signature system signature that contains signing certificate
     * @return the digested signature
     */
    private static String getSHADigest(Signature signature) {

        try {
            // Entries in the set must use exactly this form. A SHA-256 digest of the certificate
            // bytes is 32 bytes, which Base64 without line wrapping turns into a 44-character
            // string ending in "=".
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(signature.toByteArray());

            byte[] digest = messageDigest.digest();
            return Base64.encodeToString(digest, Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Failed to read signature");
        }

        // Returned only when SHA-256 is unavailable. The null then fails the check in
        // callerIsWhitelisted.
        return null;
    }
}
