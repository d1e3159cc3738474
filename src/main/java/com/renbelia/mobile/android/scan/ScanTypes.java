/*
 * Groups fifteen nested classes, each declared empty, with no fields, methods or constructors of
 * its own.
 */
package com.renbelia.mobile.android.scan;

/**
 * Each nested class is static, so it can be instantiated without an enclosing ScanTypes object.
 */
public final class ScanTypes {
    public static final class ScanConfig {}
    public static final class ScanOptions {}
    public static final class ScanCallback {}
    public static final class ScanError {}
    public static final class ScanResult {}
    public static final class ScanStatus {}
    public static final class ScanTimer {}
    public static final class ScanFrame {}
    public static final class ScanPreview {}
    public static final class ScanOverlay {}
    public static final class ScanCamera {}
    public static final class TorchState {}
    public static final class ScanListener {}
    public static final class ScanMode {}
    public static final class ScanSession {}
}
