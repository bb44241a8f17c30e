package br.ronaldo.bonecojosias;

/**
 * One raw clip in the share list: its resource name and its position among the fields of R.raw.
 */
public class classe_audio {
    private String nome;
    private int id;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setId(int id) {
        this.id = id;
    }
}
