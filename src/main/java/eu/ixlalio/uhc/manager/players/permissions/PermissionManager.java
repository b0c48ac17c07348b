/*
 * Static registry that holds every registered Permission and the shared PermissionFile.
 * loadPermissions must run before any Permission is built or looked up. savePermissions pushes
 * each permission's flags into the file and then writes the file once.
 */
package eu.ixlalio.uhc.manager.players.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private static List<Permission> permissions;
    private static PermissionFile permissionsFile;

    public static void loadPermissions()
    {
        // Both fields are reset before the enum loop, because each Permission constructor reads
        // the file and adds itself to this list.
        permissions = new ArrayList<>();
        permissionsFile = new PermissionFile();
        for(Permissions perm : Permissions.values()){
            perm.setupPermission();
        }
    }

    public static void savePermissions()
    {
        // Does nothing until loadPermissions has run.
        if(permissions == null)
            return;
        permissions.forEach(permission -> permission.saveConfig());
        permissionsFile.saveFile();
    }

    public static List<Permission> getPermissions() {
        return permissions;
    }

    // Number of pages of 45 permissions, at least one
    public static int getPermissionsSize()
    {
        // Example: the enum's 57 entries give ceil(57 / 45.0) = 2, and an empty list still gives
        // 1.
        return (int) Math.max(Math.ceil(permissions.size() / 45.0), 1);
    }

    public static PermissionFile getPermissionFile() {
        return permissionsFile;
    }

    public static Permission getPermission(String perm)
    {
        // The first registered match wins; the result is null when no entry has this node.
        return permissions.stream().filter(permission -> permission.getPermission().equals(perm)).findFirst().orElse(null);
    }
}
