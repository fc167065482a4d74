/*
 * Lazily builds one shared S3 client and one TransferUtility on top of it. The first getS3Client
 * call creates the client with anonymous credentials, points it at NewConstants.SERVER and turns
 * on path-style access. getTransferUtility starts the SDK's TransferService and builds the utility
 * on that same client. Both fields are static, so every AmazonS3Manager hands out the same objects
 * once they exist.
 */
package com.renlator.app.presenter.manager;

import android.content.Context;
import android.content.Intent;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.renlator.app.model.NewConstants;

/**
 * The S3 client and transfer utility the old mail form and profile editor upload images with. The client talks
 * to the backend of {@link NewConstants#SERVER} path-style (SERVER/bucket/key), so the URL the callers build from
 * {@link AmazonS3Client#getEndpoint()} is where the object is served.
 */
public class AmazonS3Manager {
    // Anonymous credentials: a local provider naming no key; the backend accepts the unsigned requests.
    private static final AWSCredentialsProvider CREDENTIALS = new StaticCredentialsProvider(new AnonymousAWSCredentials());
    private static AmazonS3Client s3Client;
    private static TransferUtility transferUtility;

    public synchronized AmazonS3Client getS3Client(Context context) {
        // Created once; later calls return the first client whatever context is passed.
        if (s3Client == null) {
            // The region is set, but setEndpoint below replaces the host the requests go to.
            s3Client = new AmazonS3Client(CREDENTIALS, Region.getRegion(Regions.US_EAST_1));
            s3Client.setEndpoint(NewConstants.SERVER);
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return s3Client;
    }

    public synchronized TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            // The SDK's TransferService (declared in the manifest) creates the network-loss handler its transfers consult.
            context.startService(new Intent(context.getApplicationContext(), TransferService.class));
            // Built on getS3Client's client so uploads share its endpoint and path-style settings;
            // the application context keeps the utility from holding the caller's activity.
            transferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context))
                    .build();
        }
        return transferUtility;
    }
}
