/*
 * Holds the development and release base hosts and builds API base URLs by appending "/api/" to
 * them. Callers go through the Companion singleton. Its create method returns an endpoint the
 * caller supplies as it is, and substitutes a default only when that endpoint is null or empty.
 */
package ru.cynetro.igooods.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EndpointConfig {
   public static final String DEV_ENDPOINT = "https://dev.shop.example";
   public static final String RELEASE_ENDPOINT = "https://shop.example";
   public static final String API = "/api/";
   public static final EndpointConfig.Companion Companion = new EndpointConfig.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      private Companion() {
      }

      // The build type is fixed at compile time.
      public final boolean isProductionEndpoint() {
         boolean isRelease;
         // Both operands are the same literal, so this returns true.
         if (Intrinsics.areEqual("release", "release")) {
            isRelease = true;
         } else {
            isRelease = false;
         }

         return isRelease;
      }

      public final String createDebugEndpoint() {
         return "https://dev.shop.example" + "/api/";
      }

      public final String createReleaseEndpoint() {
         return "https://shop.example" + "/api/";
      }

      // Falls back to the build type's default endpoint when none is given.
      public final String create(String endpoint) {
         boolean isEmpty;
         // A non-empty value is returned unchanged, with no check that it ends with the API path.
         if (endpoint != null && endpoint.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (isEmpty) {
            // This is the same literal comparison as in isProductionEndpoint, so a null or empty
            // endpoint resolves to the release URL.
            if (Intrinsics.areEqual("release", "release")) {
               endpoint = this.createReleaseEndpoint();
            } else {
               endpoint = this.createDebugEndpoint();
            }
         }

         return endpoint;
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
