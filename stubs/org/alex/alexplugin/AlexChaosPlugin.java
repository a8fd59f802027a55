// Stand-in for AlexChaosPlugin of the outside Chaos web plugin library, which cannot be had.
package org.alex.alexplugin;

/**
 * Page plugin that a web view host registers by name. Without the library no page can call it.
 */
public class AlexChaosPlugin {
}
