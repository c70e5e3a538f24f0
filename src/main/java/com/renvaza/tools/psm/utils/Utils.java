package com.renvaza.tools.psm.utils;

import com.renvaza.tools.psm.multiconfig.model.Configuration;
import com.renvaza.tools.psm.multiconfig.model.MultiConfig;
import com.renvaza.tools.psm.multiconfig.model.Node;
import com.renvaza.tools.psm.multiconfig.model.Parameter;

import java.util.List;

/**
 * The open project's folder, and helpers on its data.
 */
public class Utils {

    private static String projectLocation;

    /** The open project's folder, or null for a new project that was not saved yet. */
    public static String getProjectLocation() {
        return projectLocation;
    }

    public static void setProjectLocation(String location) {
        projectLocation = location;
    }

    /**
     * Writes every token of the multi-config as the bare, trimmed TOKEN, also where it stands
     * as "${TOKEN}".
     */
    public static void normalizeTokens(MultiConfig multiConfig) {
        multiConfig.getMultiConfigTokens().replaceAll(Utils::normalizeToken);
        normalizeNodes(multiConfig.getNodes());
        for (Configuration configuration : multiConfig.getConfigurations()) {
            configuration.setLabel(normalizeToken(configuration.getLabel()));
            for (Parameter parameter : configuration.getParameters()) {
                parameter.setLabel(normalizeToken(parameter.getLabel()));
            }
        }
    }

    private static void normalizeNodes(List<Node> nodes) {
        for (Node node : nodes) {
            node.setLabel(normalizeToken(node.getLabel()));
            normalizeNodes(node.getNodes());
        }
    }

    private static String normalizeToken(String token) {
        if (token == null) {
            return null;
        }
        String bare = token.trim();
        if (bare.startsWith("${") && bare.endsWith("}")) {
            bare = bare.substring(2, bare.length() - 1).trim();
        }
        return bare;
    }
}
