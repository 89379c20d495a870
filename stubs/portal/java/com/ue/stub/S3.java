package com.ue.stub;

import com.ue.stub.PortalServer.Req;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.ue.stub.PortalServer.state;
import static com.ue.stub.State.eq;
import static com.ue.stub.State.map;
import static com.ue.stub.State.s;

/** S3 for the upload, on the STS keys docAddForPhone handed out: ListBuckets, CreateBucket, PutObject (into State.uploads). */
final class S3 {
    private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/,\\s]+)/");

    static void register() {
        PortalServer.hostHandlers.put(".amazonaws.com.cn", r -> {
            synchronized (state()) { return handle(r); }
        });
    }

    static Object handle(Req r) throws Exception {
        Matcher m = CREDENTIAL.matcher(s(r.raw.getHeader("Authorization")));
        Map<String, Object> sts = m.find() ? state().find("stsKeys", "accessKeyId", m.group(1)) : null;
        // Only the access key id and session token are compared; the request signature is never
        // verified, unlike S3, which rejects a request whose SigV4 signature does not match.
        if (sts == null || !eq(sts.get("sessionToken"), r.raw.getHeader("x-amz-security-token")))
            return error(403, "InvalidAccessKeyId", "The AWS Access Key Id you provided does not exist in our records.");
        int dot = r.host.indexOf(".s3");
        String path = URLDecoder.decode(r.path.replace("+", "%2B"), "UTF-8").replaceFirst("^/", "");
        String bucket = dot > 0 ? r.host.substring(0, dot) : path.split("/")[0];
        String key = dot > 0 ? path : path.substring(bucket.length()).replaceFirst("^/", "");
        String method = r.raw.getMethod();
        if (bucket.isEmpty() && method.equals("GET")) {
            StringBuilder b = new StringBuilder("<ListAllMyBucketsResult><Owner><ID>stub</ID><DisplayName>stub</DisplayName></Owner><Buckets>");
            for (Map<String, Object> x : state().list("buckets"))
                b.append("<Bucket><Name>").append(x.get("Name")).append("</Name><CreationDate>").append(x.get("CreationDate")).append("</CreationDate></Bucket>");
            return xml(200, b.append("</Buckets></ListAllMyBucketsResult>").toString());
        }
        if (!eq(sts.get("bucket"), bucket)) return error(403, "AccessDenied", "Access Denied");
        if (key.isEmpty() && method.equals("PUT")) {
            // A CreateBucket for a bucket that already exists answers 200 here, whereas S3 outside
            // us-east-1 answers 409 BucketAlreadyOwnedByYou.
            if (state().find("buckets", "Name", bucket) == null) {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                state().list("buckets").add(map("Name", bucket, "CreationDate", iso.format(new Date())));
            }
            return xml(200, "").setHeader("Location", "/" + bucket);
        }
        if (!key.isEmpty() && method.equals("PUT")) {
            String folder = s(sts.get("filePath")).replaceFirst("[^/]*$", "");
            if (!key.startsWith(folder)) return error(403, "AccessDenied", "Access Denied");
            byte[] body = r.raw.getBody().readByteArray();
            if (s(r.raw.getHeader("x-amz-content-sha256")).startsWith("STREAMING-")) body = unchunk(body);
            state().uploads.put(key, body);
            StringBuilder etag = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(body)) etag.append(String.format("%02x", x));
            return xml(200, "").setHeader("ETag", "\"" + etag + "\"");
        }
        // Any other operation, GetObject included, gets 501 here, unlike S3.
        return error(501, "NotImplemented", "A header you provided implies functionality that is not implemented");
    }

    /** Decodes an aws-chunked body: "hex-size;chunk-signature=...\r\n" + bytes + "\r\n", up to the 0-size chunk. */
    static byte[] unchunk(byte[] in) throws Exception {
        Buffer src = new Buffer().write(in), out = new Buffer();
        // Chunk signatures are skipped, not checked as S3 does.
        for (long n; (n = Long.parseLong(src.readUtf8LineStrict().split(";")[0], 16)) > 0; src.readUtf8LineStrict())
            out.write(src, n);
        return out.readByteArray();
    }

    static MockResponse xml(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/xml")
                .setHeader("x-amz-request-id", UUID.randomUUID().toString().substring(0, 16).toUpperCase())
                .setBody(body.isEmpty() ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
    }

    static MockResponse error(int code, String type, String message) {
        return xml(code, "<Error><Code>" + type + "</Code><Message>" + message + "</Message></Error>");
    }
}
