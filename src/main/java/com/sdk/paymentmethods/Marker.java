/*
 * Package-private interface that declares no members.
 */
package com.sdk.paymentmethods;

interface Marker {
}
