/*
 * Builds one string from path, "p" and token, encodes it with KeyFormatter and returns that
 * string's hashCode as the key hash.
 */
package app.service.keys;

import app.service.format.KeyFormatter;
import app.service.format.hash.KeyHashStrategy;

public class KeyHasher implements KeyHashStrategy {

    // Hashes the encoded key; directory keys carry an "@dir" suffix.
    @Override
    public int hashKey(String path, String token, boolean isDir) {
        if (isDir){
            int hash = KeyFormatter.encode(KeyFormatter.format("%sp%s@dir", path, token)).hashCode();
            return hash;
        }else{
            int hash = KeyFormatter.encode(KeyFormatter.format("%sp%s", path, token)).hashCode();
            return hash;
        }
    }

    @Override
    public int hashKeyWithVersion(int version, String path, String token, boolean isDir) {
        // The version is ignored, so any version gives the same hash as hashKey.
        return hashKey(path, token, isDir);
    }

}
