/*
 * Exposes a non-null byte array to Glide as a resource. Its reported size is the array length, and
 * recycling has nothing to release.
 */
package data.bytebuffer;

import com.bumptech.glide.load.engine.Resource;

import com.google.common.base.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Rejects null here, so get and getSize can dereference without checks.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public void recycle() {
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public byte[] get() {
        return this.bytes;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public int getSize() {
        // Size in bytes, since each element is one byte.
        return this.bytes.length;
    }
}
