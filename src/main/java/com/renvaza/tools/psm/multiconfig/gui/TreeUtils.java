package com.renvaza.tools.psm.multiconfig.gui;

import com.renvaza.tools.psm.multiconfig.model.Configuration;
import com.renvaza.tools.psm.multiconfig.model.MultiConfig;
import com.renvaza.tools.psm.multiconfig.model.Node;

import java.util.List;
import java.util.Objects;

/**
 * Operations on multi-config trees.
 */
public class TreeUtils {

    /**
     * Merges the project's multi-config into the base: its tokens are added without doubles,
     * each of its configurations replaces the base one of the same name or is added, and its
     * nodes are merged by label under the same parent.
     */
    public static void mergeMultiConfigs(MultiConfig base, MultiConfig project) {
        for (String token : project.getMultiConfigTokens()) {
            if (!base.getMultiConfigTokens().contains(token)) {
                base.getMultiConfigTokens().add(token);
            }
        }
        List<Configuration> configurations = base.getConfigurations();
        for (Configuration configuration : project.getConfigurations()) {
            configurations.removeIf(c -> Objects.equals(c.getName(), configuration.getName()));
            configurations.add(configuration);
        }
        mergeNodes(base.getNodes(), project.getNodes());
    }

    private static void mergeNodes(List<Node> base, List<Node> project) {
        for (Node node : project) {
            Node same = base.stream().filter(n -> Objects.equals(n.getLabel(), node.getLabel())).findFirst().orElse(null);
            if (same == null) {
                base.add(node);
            } else {
                mergeNodes(same.getNodes(), node.getNodes());
            }
        }
    }
}
